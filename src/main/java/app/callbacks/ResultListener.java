package app.callbacks;

import androidx.annotation.Nullable;

/**
 * Single-method result callback. success is the flag, and payload carries any payload, which may
 * be empty.
 */
public interface ResultListener {
    void onResult(boolean success, @Nullable Object... payload);
}
