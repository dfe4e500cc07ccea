package app.callbacks;

import android.util.Log;

/**
 * Logs the time elapsed since the initial data loading started and then
 * lets the {@link InitialDataLoader} continue.
 */
public class TimingLogTask implements Runnable {
    public final InitialDataLoader owner;

    public TimingLogTask(InitialDataLoader loader) {
        this.owner = loader;
    }

    @Override
    public void run() {
        // Milliseconds since owner.loadStartTime, logged under the "initialTime" tag.
        Log.i("initialTime",
                "beforeCurrency " + (System.currentTimeMillis() - owner.loadStartTime));

        InitialDataLoader.continueLoading(owner);
    }
}
