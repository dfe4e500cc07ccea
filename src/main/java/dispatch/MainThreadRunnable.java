package dispatch;

import app.tasks.CountCallback;

/** Runs on the main thread: hands the success flag to the listener. */
public final class MainThreadRunnable implements Runnable {
    public final boolean success;
    public final CountCallback listener;

    public MainThreadRunnable(boolean success, CountCallback listener) {
        this.success = success;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onComplete(success);
    }
}
