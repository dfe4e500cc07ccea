/*
 * After a result arrives, saves a FastActionGroup through ListHelper on the main thread and then
 * forwards it. On success the group in objects[0] is saved and forwarded. On failure the group
 * given at construction is used instead. The listener gets true in both cases.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.callbacks.ResultListener;
import app.models.FastActionGroup;

public class ItemSaveCallback implements ResultListener {

    public final ResultListener callback;
    public final FastActionGroup group;

    public ItemSaveCallback(ResultListener resultListener, FastActionGroup fastActionGroup) {
        this.callback = resultListener;
        this.group = fastActionGroup;
    }

    @Override
    public void onResult(final boolean success, @Nullable final Object... objects) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // success and objects are final so that the anonymous Runnable can capture them.
                // On success, objects[0] must be a FastActionGroup.
                if (success) {
                    ListHelper.saveFastActionGroup((FastActionGroup) objects[0]);
                    callback.onResult(true, objects[0]);
                } else {
                    ListHelper.saveFastActionGroup(group);
                    callback.onResult(true, group);
                }
            }
        });
    }
}
