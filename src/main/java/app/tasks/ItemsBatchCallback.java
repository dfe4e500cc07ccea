/*
 * Moves a product translation result to the main thread by posting a ProductListResultRunnable
 * with the flag, values, the translation items that were sent, the product list and the listener.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ResultListener;
import app.handlers.ProductListResultRunnable;

public class ItemsBatchCallback implements ResultListener {

    public final ArrayList items;
    public final List list;
    public final ResultListener callback;

    public ItemsBatchCallback(ArrayList translationItems, List products, ResultListener resultListener) {
        this.items = translationItems;
        this.list = products;
        this.callback = resultListener;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... objects) {
        // This class keeps the items and the list only to hand them to the runnable; it reads
        // neither of them.
        new Handler(Looper.getMainLooper()).post(new ProductListResultRunnable(success, objects, this.items, this.list, this.callback));
    }
}
