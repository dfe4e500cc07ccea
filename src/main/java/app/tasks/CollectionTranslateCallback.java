package app.tasks;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.callbacks.ResultListener;
import app.models.CategoryModel;
import app.translation.TranslationItem;

/**
 * Receives the LangShop reply for the matched categories. Item indexes point into the matched
 * list; its elements are shared with the full list, which is reported with true in both outcomes.
 */
public class CollectionTranslateCallback implements ResultListener {

    public final ArrayList<TranslationItem> items;
    public final ArrayList<CategoryModel> matched;
    public final List<CategoryModel> list;
    public final long startMillis;
    public final ResultListener callback;

    public CollectionTranslateCallback(ArrayList<TranslationItem> items, ArrayList<CategoryModel> matched, List<CategoryModel> categories, long startMillis, ResultListener callback) {
        this.items = items;
        this.matched = matched;
        this.list = categories;
        this.startMillis = startMillis;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... objects) {
        if (success) {
            WeglotTranslator.applyCollectionTranslations(this.matched, WeglotTranslator.parseWordTranslations((JSONObject) objects[0], this.items));
        }
        Log.i("translationTime", "collections " + (System.currentTimeMillis() - this.startMillis));
        this.callback.onResult(true, this.list);
    }
}
