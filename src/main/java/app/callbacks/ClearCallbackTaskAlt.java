package app.callbacks;

import app.tasks.ResponseListener;

/**
 * Same as ClearCallbackTask: every variant notifies the listener with all four arguments null.
 */
public final class ClearCallbackTaskAlt implements Runnable {
    public final int variant;
    public final ResponseListener target;

    public ClearCallbackTaskAlt(ResponseListener b, int i) {
        this.variant = i;
        this.target = b;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                target.onResponse(null, null, null, null);
                return;
            default:
                target.onResponse(null, null, null, null);
                return;
        }
    }
}
