package app.callbacks;

import androidx.annotation.Nullable;

public class ForwardingResultCallback implements ResultCallback2 {

    public final ResultCallback2 callback;

    public ForwardingResultCallback(ResultCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        // Arguments pass through only on success. A failure always arrives with no arguments.
        if (success) {
            callback.onResult(true, args);
        } else {
            callback.onResult(false);
        }
    }
}
