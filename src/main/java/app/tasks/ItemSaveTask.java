/*
 * Saves the FastActionGroup through ListHelper.saveFastActionGroup, then reports it with true to
 * the listener, on whatever thread runs this task.
 */
package app.tasks;

import app.callbacks.ResultListener;
import app.models.FastActionGroup;

public class ItemSaveTask implements Runnable {

    public final FastActionGroup group;
    public final ResultListener callback;

    public ItemSaveTask(FastActionGroup fastActionGroup, ResultListener resultListener) {
        this.group = fastActionGroup;
        this.callback = resultListener;
    }

    @Override
    public void run() {
        ListHelper.saveFastActionGroup(this.group);
        this.callback.onResult(true, this.group);
    }
}
