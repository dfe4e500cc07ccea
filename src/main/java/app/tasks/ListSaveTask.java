/*
 * Saves the list through ListHelper.saveList, then reports it with true to the listener on the
 * running thread.
 */
package app.tasks;

import java.util.List;

import app.callbacks.ResultListener;

public class ListSaveTask implements Runnable {

    public final List list;
    public final ResultListener callback;

    public ListSaveTask(List list, ResultListener resultListener) {
        this.list = list;
        this.callback = resultListener;
    }

    @Override
    public void run() {
        ListHelper.saveList(this.list);
        this.callback.onResult(true, this.list);
    }
}
