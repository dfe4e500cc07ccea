package app.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.callbacks.ResultCallback2;
import app.models.PageModel;
import app.runnables.ResultRunnable;

/**
 * Posts the result, the callback and the held page to ResultRunnable on the main looper. Nothing
 * is decided here.
 */
public class PageResultCallback implements ResultCallback2 {

    public final ResultCallback2 callback;
    public final PageModel page;

    public PageResultCallback(ResultCallback2 resultCallback2, PageModel pageModel) {
        this.callback = resultCallback2;
        this.page = pageModel;
    }

    @Override
    public void onResult(boolean success, @Nullable @org.jetbrains.annotations.Nullable Object... objects) {
        new Handler(Looper.getMainLooper()).post(new ResultRunnable(success, objects, this.callback, this.page));
    }
}
