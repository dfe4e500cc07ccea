/*
 * Relays a result to the wrapped listener, passing the arguments on only when it succeeded.
 */
package app.callbacks;

import androidx.annotation.Nullable;

public class ForwardingResultCallback implements ResultListener {

    public final ResultListener callback;

    public ForwardingResultCallback(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        if (success) {
            callback.onResult(true, args);
        } else {
            // Failure drops any arguments the caller supplied.
            callback.onResult(false);
        }
    }
}
