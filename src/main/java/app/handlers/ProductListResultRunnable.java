package app.handlers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.callbacks.ResultListener;
import app.models.Product;
import app.tasks.WeglotTranslator;
import app.translation.TranslationItem;

/**
 * Writes a Weglot reply into the products of the list, each item into the product at its index,
 * then reports the list with true. On failure the list is reported untranslated, also with true.
 */
public class ProductListResultRunnable implements Runnable {

    public final boolean success;
    public final Object[] objects;
    public final ArrayList items;
    public final List list;
    public final ResultListener callback;

    public ProductListResultRunnable(boolean success, Object[] objects, ArrayList items, List products, ResultListener callback) {
        this.success = success;
        this.objects = objects;
        this.items = items;
        this.list = products;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.success) {
            for (TranslationItem item : WeglotTranslator.parseWordTranslations((JSONObject) this.objects[0], this.items)) {
                WeglotTranslator.applyTranslation((Product) this.list.get(item.index), item);
            }
        }
        this.callback.onResult(true, this.list);
    }
}
