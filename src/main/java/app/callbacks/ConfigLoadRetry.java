package app.callbacks;

import app.callbacks.ConfigLoader;

/** The app's retry of a failed start-up load: loading resumes. */
public final class ConfigLoadRetry implements Runnable {
    public final ConfigLoader loader;

    public ConfigLoadRetry(ConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.loadStartTime = System.currentTimeMillis();
        ConfigLoader.continueLoading(loader);
    }
}
