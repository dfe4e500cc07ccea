package com.google.android.exoplayer2.ui;

import android.view.View;

import com.matkit.base.util.MatkitAlertDialogBuilder;

/** The OK click of an info alert: closes that alert. */
public final class r_2 implements View.OnClickListener {
    public final MatkitAlertDialogBuilder a;

    public r_2(MatkitAlertDialogBuilder dialog) {
        this.a = dialog;
    }

    @Override
    public void onClick(View view) {
        a.dismiss();
    }
}
