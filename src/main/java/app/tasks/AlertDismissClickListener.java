package app.tasks;

import android.view.View;

import com.matkit.base.util.MatkitAlertDialogBuilder;

/** The OK click of an info alert: closes that alert. */
public final class AlertDismissClickListener implements View.OnClickListener {
    public final MatkitAlertDialogBuilder dialog;

    public AlertDismissClickListener(MatkitAlertDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
