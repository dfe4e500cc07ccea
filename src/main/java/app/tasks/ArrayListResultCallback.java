/*
 * Moves a result onto the main thread by posting a ResultRunnable that carries the success flag,
 * the values, the wrapped listener and the list given at construction.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.callbacks.ResultListener;
import app.runnables.ResultRunnable;

public class ArrayListResultCallback implements ResultListener {

    public final ResultListener callback;
    public final ArrayList list;

    public ArrayListResultCallback(ResultListener resultListener, ArrayList arrayList) {
        this.callback = resultListener;
        this.list = arrayList;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... objects) {
        // A new main-Looper Handler is made on each call, so onResult can be called from any
        // thread.
        new Handler(Looper.getMainLooper()).post(new ResultRunnable(success, objects, this.callback, this.list));
    }
}
