/*
 * Persists a single held value and then reports it. Each constructor sets isPage, and that flag
 * chooses the store call in run.
 */
package app.runnables;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ResultListener;
import app.models.PageModel;
import app.tasks.ListHelper;

/**
 * Saves a result and reports it with true: on success the result's first value, otherwise the
 * held list or page.
 */
public class ResultRunnable implements Runnable {

    public final boolean success;
    public final Object[] objects;
    public final ResultListener callback;
    public final Object held;
    public final boolean isPage;

    public ResultRunnable(boolean success, Object[] objects, ResultListener callback, ArrayList fallbackList) {
        this.success = success;
        this.objects = objects;
        this.callback = callback;
        this.held = fallbackList;
        this.isPage = false;
    }

    public ResultRunnable(boolean success, Object[] objects, ResultListener callback, PageModel page) {
        this.success = success;
        this.objects = objects;
        this.callback = callback;
        this.held = page;
        this.isPage = true;
    }

    @Override
    public void run() {
        // On success objects[0] is expected to be of the same kind as the held value, a PageModel
        // or a List, and the cast at the save call enforces it.
        Object value = this.success ? this.objects[0] : this.held;
        if (this.isPage) {
            ListHelper.savePage((PageModel) value);
        } else {
            ListHelper.saveList((List) value);
        }
        // The flag is always true, so a caller gets the fallback list or page on failure and
        // cannot tell it from a fresh result by the flag.
        this.callback.onResult(true, value);
    }
}
