package app.tasks;

import android.app.AlertDialog;
import android.content.Context;

import app.models.AlertData;

/**
 * On the UI thread: closes the waiting dialog of an async call. On failure, when flag is true and
 * the call returned a message as its first value, the message is shown in an info alert. The two
 * constructors differ only in argument order.
 */
public class DialogResultRunnable implements Runnable {

    public final AlertDialog dialog;
    public final boolean success;
    public final Context context;
    public final Object[] objects;
    public final Boolean flag;

    public DialogResultRunnable(AlertDialog dialog, boolean success, Context context, Object[] objects, Boolean flag) {
        this.dialog = dialog;
        this.success = success;
        this.context = context;
        this.objects = objects;
        this.flag = flag;
    }

    public DialogResultRunnable(AlertDialog dialog, boolean success, Object[] objects, Context context, Boolean flag) {
        this(dialog, success, context, objects, flag);
    }

    @Override
    public void run() {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        if (!this.success && Boolean.TRUE.equals(this.flag) && this.objects != null && this.objects.length > 0 && this.objects[0] instanceof String) {
            new TaskRunnable(this.context, new AlertData((String) this.objects[0])).run();
        }
    }
}
