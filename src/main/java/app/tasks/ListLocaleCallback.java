/*
 * Writes translation results into a list of categories. On success the JSON in objects[0] is
 * parsed against the sent items, and WeglotTranslator.applyCollectionTranslations applies them to
 * the list before it is forwarded. On failure the unchanged list is forwarded.
 */
package app.tasks;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.callbacks.ResultListener;
import app.translation.TranslationItem;

public class ListLocaleCallback implements ResultListener {

    public final ArrayList items;
    public final List list;
    public final ResultListener callback;

    public ListLocaleCallback(ArrayList translationItems, List categories, ResultListener resultListener) {
        this.items = translationItems;
        this.list = categories;
        this.callback = resultListener;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... objects) {
        if (success) {
            // objects[0] must be a JSONObject whenever success is true.
            ArrayList<TranslationItem> parsed = WeglotTranslator.parseWordTranslations((JSONObject) objects[0], this.items);
            List categories = this.list;
            WeglotTranslator.applyCollectionTranslations(categories, parsed);
            this.callback.onResult(true, categories);
            return;
        }
        // The failure branch still reports true, so callers always get a usable list.
        this.callback.onResult(true, this.list);
    }
}
