/*
 * Moves a page result to the main thread by posting a ResultRunnable with the flag, values,
 * listener and the PageModel given at construction.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.callbacks.ResultListener;
import app.models.PageModel;
import app.runnables.ResultRunnable;

public class PageResultCallback implements ResultListener {

    public final ResultListener callback;
    public final PageModel page;

    public PageResultCallback(ResultListener resultListener, PageModel pageModel) {
        this.callback = resultListener;
        this.page = pageModel;
    }

    @Override
    public void onResult(boolean success, @Nullable @org.jetbrains.annotations.Nullable Object... objects) {
        // TranslationUtils.translatePage casts its listener to this class and calls
        // onResult(false) when no translation runs, so the untranslated page still arrives here.
        new Handler(Looper.getMainLooper()).post(new ResultRunnable(success, objects, this.callback, this.page));
    }
}
