package tasks;

import app.callbacks.ConfigLoader;

import io.swagger.client.model.InitialDataConfigDto;

import java.util.List;

/**
 * Hands the outcome of saving the config's list back to the loader on the main thread: the
 * config is applied, or the loader's listener hears of the failure with a retry.
 */
public final class BatchRunnable implements Runnable {
    public final ConfigLoader loader;
    public final boolean success;
    public final InitialDataConfigDto config;

    public BatchRunnable(ConfigLoader loader, boolean success, Object[] values, List list, InitialDataConfigDto config) {
        this.loader = loader;
        this.success = success;
        this.config = config;
    }

    @Override
    public void run() {
        if (success) {
            loader.applyInitialData(config);
        } else if (loader.errorListener != null) {
            loader.errorListener.onConfigError(loader, new Exception("saving the start-up data failed"), 0, new app.callbacks.ConfigLoadRetry(loader));
        }
    }
}
