package app.callbacks;

import androidx.annotation.Nullable;

/**
 * Single-method result callback. z is the success flag, and objArr carries any payload, which may
 * be empty.
 */
public interface ResultListener {
    void onResult(boolean z, @Nullable Object... objArr);
}
