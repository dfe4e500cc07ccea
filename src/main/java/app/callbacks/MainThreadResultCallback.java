/*
 * Result listener that reports only the success flag to a CountCallback, on the main thread.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.tasks.CountCallback;
import dispatch.MainThreadRunnable;

public class MainThreadResultCallback implements ResultListener {

    public final CountCallback listener;

    public MainThreadResultCallback(CountCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(final boolean success, @Nullable final Object... arguments) {
        // The arguments are dropped; MainThreadRunnable gets just the flag and listener and runs
        // after this call returns.
        new Handler(Looper.getMainLooper()).post(new MainThreadRunnable(success, listener));
    }

}
