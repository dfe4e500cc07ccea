/*
 * Forwards a ResultListener's success flag straight to a CountCallback on the calling thread and
 * drops any extras.
 */
package app.callbacks;

import androidx.annotation.Nullable;

import app.tasks.CountCallback;

public class FlagCallbackAdapter implements ResultListener {

    public final CountCallback target;

    public FlagCallbackAdapter(CountCallback target) {
        this.target = target;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... extras) {
        target.onComplete(success);
    }
}
