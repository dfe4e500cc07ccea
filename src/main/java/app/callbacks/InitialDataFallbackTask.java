/*
 * Handles a failed start-up config request. It runs a ConfigLoadTask on the owner's loader with
 * the error, the status code and mode 0.
 */
package app.callbacks;

import app.callbacks.ApiResultCallback;
import app.callbacks.ConfigLoadTask;

import io.swagger.client.ApiException;

/** The start-up config request failed: the loader falls back to the cached config. */
public final class InitialDataFallbackTask implements Runnable {
    public final ApiResultCallback callback;
    public final ApiException error;
    public final int statusCode;

    public InitialDataFallbackTask(ApiResultCallback callback, ApiException error, String tag, int statusCode) {
        this.callback = callback;
        this.error = error;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        // The task's run() is called directly, not posted, so the fallback completes inside this
        // run.
        new ConfigLoadTask(callback.owner.loader, error, statusCode, 0).run();
    }
}
