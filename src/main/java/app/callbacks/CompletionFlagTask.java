package app.callbacks;

import app.tasks.CountCallback;

/** Runs on the main thread: hands the success flag to the callback. */
public final class CompletionFlagTask implements Runnable {
    public final boolean success;
    public final CountCallback target;

    public CompletionFlagTask(boolean success, CountCallback target) {
        this.success = success;
        this.target = target;
    }

    @Override
    public void run() {
        target.onComplete(success);
    }
}
