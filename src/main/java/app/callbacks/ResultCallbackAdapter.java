/*
 * Adapts a ResultListener to a CountCallback by passing only the success flag to onComplete and
 * dropping all results.
 */
package app.callbacks;

import androidx.annotation.Nullable;

import app.tasks.CountCallback;

public class ResultCallbackAdapter implements ResultListener {
    public final CountCallback callback;

    public ResultCallbackAdapter(CountCallback collectionsCallback) {
        this.callback = collectionsCallback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        this.callback.onComplete(success);
    }
}
