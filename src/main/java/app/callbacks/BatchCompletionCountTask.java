package app.callbacks;

import app.tasks.CountCallback;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts one finished batch on the shared counter; the batch that brings it to total reports
 * completion. As for a failed fetch, a failed save still counts and completion is reported true,
 * so one bad batch does not fail the whole load.
 */
public final class BatchCompletionCountTask implements Runnable {
    public final AtomicInteger counter;
    public final int total;
    public final CountCallback target;

    public BatchCompletionCountTask(AtomicInteger counter, boolean success, int total, CountCallback target) {
        this.counter = counter;
        this.total = total;
        this.target = target;
    }

    @Override
    public void run() {
        if (counter.incrementAndGet() == total) {
            target.onComplete(true);
        }
    }
}
