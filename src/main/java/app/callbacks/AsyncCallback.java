package app.callbacks;

import androidx.annotation.Nullable;

/**
 * The result callback under the name the Shopify handlers use. onComplete is the same call as
 * onResult, so implementers write onResult only.
 */
public interface AsyncCallback extends ResultListener {
    default void onComplete(boolean success, @Nullable Object... values) {
        onResult(success, values);
    }
}
