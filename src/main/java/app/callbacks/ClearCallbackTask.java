package app.callbacks;

import app.tasks.ResponseListener;

/**
 * Every variant does the same thing: it notifies the listener with all four arguments null.
 */
public final class ClearCallbackTask implements Runnable {
    public final int variant;
    public final ResponseListener target;

    public ClearCallbackTask(ResponseListener b, int i) {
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
