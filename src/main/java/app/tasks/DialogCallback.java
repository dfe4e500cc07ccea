/*
 * Passes an async result to a DialogResultRunnable on the main thread, together with the dialog,
 * context and flag kept from construction.
 */
package app.tasks;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.AsyncCallback;

public final class DialogCallback implements AsyncCallback {
    public final int mode;
    public final Context context;
    public final AlertDialog dialog;
    public final Boolean flag;

    @Override
    public final void onResult(boolean success, Object[] values) {
        // Mode 0 and every other mode pass the same values but in a different argument order. The
        // order selects which DialogResultRunnable constructor runs.
        switch (this.mode) {
            case 0:
                new Handler(Looper.getMainLooper()).post(new DialogResultRunnable(this.dialog, success, this.context, values, this.flag));
                return;
            default:
                new Handler(Looper.getMainLooper()).post(new DialogResultRunnable(this.dialog, success, values, this.context, this.flag));
                return;
        }
    }

    /**
     * variantCode becomes mode. Only 0 is treated differently; any other value takes the default
     * branch.
     */
    public DialogCallback(AlertDialog alertDialog, Context context, Boolean bool, int variantCode) {
        this.mode = variantCode;
        this.dialog = alertDialog;
        this.context = context;
        this.flag = bool;
    }
}
