package app.callbacks;

import androidx.annotation.Nullable;

/**
 * Adapter that bridges the {@link ResultListener} interface with the
 * {@link AsyncCallback} interface.
 *
 * <p>On success the first value is forwarded as the payload.</p>
 */
public class CallbackAdapter implements ResultListener {

    public final AsyncCallback callback;

    /**
     * @param callback the callback that should be notified.
     */
    public CallbackAdapter(AsyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(
            boolean success,
            @Nullable @org.jetbrains.annotations.Nullable Object... values) {

        // On success values must hold at least one element. A null or empty array throws here.
        if (success) {
            // First value is assumed to be the payload (model or flag).
            callback.onComplete(true, values[0]);
        } else {
            // Any values passed with a failure are discarded.
            callback.onComplete(false);
        }
    }
}
