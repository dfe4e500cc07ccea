package m3;

import app.tasks.CountCallback;

/** Runs on the main thread: hands the success flag to the callback. */
public final class j_2 implements Runnable {
    public final boolean success;
    public final CountCallback target;

    public j_2(boolean success, CountCallback target) {
        this.success = success;
        this.target = target;
    }

    @Override
    public void run() {
        target.onComplete(success);
    }
}
