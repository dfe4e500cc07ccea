package androidx.core.view;

import app.callbacks.ConfigLoader;

/** The app's retry of a failed start-up load (not the AndroidX library): loading resumes. */
public final class a_2 implements Runnable {
    public final ConfigLoader loader;

    public a_2(ConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.loadStartTime = System.currentTimeMillis();
        ConfigLoader.continueLoading(loader);
    }
}
