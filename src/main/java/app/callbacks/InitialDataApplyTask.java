/*
 * Takes a freshly received start-up config and saves it on the loader of the callback's owner: it
 * is stored as JSON under initialDataJson, then passed to applyInitialData, which clears the
 * pending initialData request.
 */
package app.callbacks;

import app.callbacks.ApiResultCallback;
import app.callbacks.ConfigLoader;

import io.swagger.client.model.InitialDataConfigDto;

/** A fresh start-up config arrived: it is cached for the next start and applied. */
public final class InitialDataApplyTask implements Runnable {
    public final ApiResultCallback callback;
    public final InitialDataConfigDto config;

    public InitialDataApplyTask(ApiResultCallback callback, InitialDataConfigDto config) {
        this.callback = callback;
        this.config = config;
    }

    @Override
    public void run() {
        ConfigLoader loader = callback.owner.loader;
        // This write uses apply(), so it is saved asynchronously; the integrations write inside
        // applyInitialData uses commit().
        loader.preferences.edit().putString("initialDataJson", loader.getGson().toJson(config)).apply();
        loader.applyInitialData(config);
    }
}
