package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.tasks.CollectionsCallback;
import dispatch.MainThreadRunnable;

/**
 * ResultCallback that moves the outcome to the main looper.
 */
public class MainThreadResultCallback implements ResultCallback {

    public final CollectionsCallback listener;

    public MainThreadResultCallback(CollectionsCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(final boolean success, @Nullable final Object... arguments) {
        // Only the success flag reaches the listener. Any arguments are dropped.
        new Handler(Looper.getMainLooper()).post(new MainThreadRunnable(success, listener));
    }

}
