package data;

import app.callbacks.ResultListener;
import app.models.PageModel;
import app.tasks.ListHelper;

/** Runs on the main thread: saves the untranslated page, then reports it to the callback. */
public final class PageResultTask implements Runnable {
    public final PageModel page;
    public final ResultListener callback;

    public PageResultTask(PageModel page, ResultListener callback) {
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void run() {
        ListHelper.savePage(page);
        callback.onResult(true, page);
    }
}
