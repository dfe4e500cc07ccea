/*
 * Writes translation results into a list of menu entries. On success objects[0] is parsed as JSON
 * against the sent items, and WeglotTranslator.applyMenuTranslations applies them to the list. The
 * list is forwarded with true on both branches, unchanged on failure.
 */
package app.tasks;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.callbacks.ResultListener;
import app.translation.TranslationItem;

public class TranslationListCallback implements ResultListener {

    public final ArrayList items;
    public final List list;
    public final ResultListener callback;

    public TranslationListCallback(ArrayList translationItems, List menuEntries, ResultListener resultListener) {
        this.items = translationItems;
        this.list = menuEntries;
        this.callback = resultListener;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... objects) {
        if (success) {
            // objects[0] must be a JSONObject whenever success is true.
            ArrayList<TranslationItem> parsed = WeglotTranslator.parseWordTranslations((JSONObject) objects[0], this.items);
            List menuEntries = this.list;
            WeglotTranslator.applyMenuTranslations(menuEntries, parsed);
            this.callback.onResult(true, menuEntries);
        } else {
            this.callback.onResult(true, this.list);
        }
    }
}
