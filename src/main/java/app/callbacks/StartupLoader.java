package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import app.tasks.LoadListener;

/**
 * The start-up steps after the config: the currency choice and the products ("currency",
 * "needProducts" while pending). Together they are the loader's "startup" request.
 */
public class StartupLoader {
    public final ConfigLoader loader;
    public final Set<String> pendingTasks = new HashSet<>();
    public LoadListener listener;
    /** The shop's default currency, which the chosen currency's rates refer to. */
    public String baseCurrency;

    public StartupLoader(ConfigLoader loader) {
        this.loader = loader;
    }

    public void continueAfterCurrency() {
        pendingTasks.remove("currency");
        continueAfterProducts();
    }

    public void continueAfterProducts() {
        if (pendingTasks.isEmpty()) {
            loader.pendingRequests.remove("startup");
            loader.onRequestCompleted();
        }
    }

    /** Runs a step on the main thread. */
    public static void runTask(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
