package app.callbacks;

import android.util.Log;

/**
 * Logs the time elapsed since the initial data loading started and then
 * lets the {@link ConfigLoader} continue.
 */
public class TimingLogTask implements Runnable {
    public final ConfigLoader owner;

    public TimingLogTask(ConfigLoader loader) {
        this.owner = loader;
    }

    @Override
    public void run() {
        // Milliseconds since owner.loadStartTime, logged under the "initialTime" tag.
        Log.i("initialTime",
                "beforeCurrency " + (System.currentTimeMillis() - owner.loadStartTime));

        ConfigLoader.continueLoading(owner);
    }
}
