/*
 * Stores a list through one of three ListHelper methods and then reports it. mode picks the
 * method: 0 uses storeList, 1 uses cacheList, and any other value uses persistList. On success
 * results[0] is stored and forwarded; on failure the fallback list is. The listener always gets
 * true.
 */
package app.tasks;

import java.util.List;

import app.callbacks.ResultListener;

public final class ListResultTask implements Runnable {

    public final int mode;
    public final boolean success;
    /**
     * When success is true, results[0] must be a List, because it is cast before it is stored.
     */
    public final Object[] results;
    public final ResultListener callback;
    public final List list;

    public ListResultTask(boolean succeeded, Object[] values, ResultListener resultListener, List list, int saveMode) {
        this.mode = saveMode;
        this.success = succeeded;
        this.results = values;
        this.callback = resultListener;
        this.list = list;
    }

    @Override
    public final void run() {
        // For example, mode 1 with success false calls cacheList(list) and then onResult(true,
        // list).
        switch (this.mode) {
            case 0:
                if (this.success) {
                    ListHelper.storeList((List) this.results[0]);
                    this.callback.onResult(true, this.results[0]);
                    return;
                }
                ListHelper.storeList(this.list);
                this.callback.onResult(true, this.list);
                return;
            case 1:
                if (this.success) {
                    ListHelper.cacheList((List) this.results[0]);
                    this.callback.onResult(true, this.results[0]);
                    return;
                }
                ListHelper.cacheList(this.list);
                this.callback.onResult(true, this.list);
                return;
            default:
                if (this.success) {
                    ListHelper.persistList((List) this.results[0]);
                    this.callback.onResult(true, this.results[0]);
                    return;
                }
                ListHelper.persistList(this.list);
                this.callback.onResult(true, this.list);
                return;
        }
    }
}
