package listeners;

import androidx.annotation.Nullable;

import app.callbacks.AsyncCallback;
import app.callbacks.ResultListener;
import app.models.BlogModel;

/** Hears that the article was saved and reports the saved article to the callback. */
public final class ArticleSavedListener implements ResultListener {
    public final AsyncCallback callback;
    public final BlogModel blog;

    public ArticleSavedListener(AsyncCallback callback, BlogModel blog) {
        this.callback = callback;
        this.blog = blog;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... values) {
        if (success) {
            callback.onComplete(true, blog);
        } else {
            callback.onComplete(false);
        }
    }
}
