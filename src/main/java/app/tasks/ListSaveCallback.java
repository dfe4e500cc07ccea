/*
 * On the main thread, saves a list through ListHelper.saveList and forwards it with true. The list
 * is objects[0] on success, or the list given at construction on failure.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.List;

import app.callbacks.ResultListener;

public class ListSaveCallback implements ResultListener {

    public final ResultListener callback;
    public final List list;

    public ListSaveCallback(ResultListener resultListener, List list) {
        this.callback = resultListener;
        this.list = list;
    }

    @Override
    public void onResult(final boolean success, @Nullable final Object... objects) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // On success objects[0] must be a List, because it is cast for saveList.
                if (success) {
                    ListHelper.saveList((List) objects[0]);
                    callback.onResult(true, objects[0]);
                } else {
                    ListHelper.saveList(list);
                    callback.onResult(true, list);
                }
            }
        });
    }
}
