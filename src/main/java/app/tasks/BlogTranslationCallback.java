/*
 * Writes translation results into a list of blog models and passes the list on to the wrapped
 * listener. The JSON in objects[0] is parsed against the items that were sent. Each parsed item of
 * type "blog" changes the blog at its index: the name for "keyName", the description for
 * "keyDesc". Other types and keys are ignored.
 */
package app.tasks;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.callbacks.ResultListener;
import app.models.BlogModel;
import app.translation.TranslationItem;

public class BlogTranslationCallback implements ResultListener {

    public final ArrayList items;
    public final List list;
    public final ResultListener callback;

    public BlogTranslationCallback(ArrayList translationItems, List blogs, ResultListener resultListener) {
        this.items = translationItems;
        this.list = blogs;
        this.callback = resultListener;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... objects) {
        if (success) {
            // Reached only on success, so objects[0] must be a JSONObject here.
            ArrayList<TranslationItem> parsed = WeglotTranslator.parseWordTranslations((JSONObject) objects[0], this.items);
            List blogs = this.list;
            for (TranslationItem translationItem : parsed) {
                if (translationItem.type.equals("blog")) {
                    if (translationItem.key.equals("keyName")) {
                        // index points into this.list and the model is changed in place; for
                        // example, an item with index 2 and key keyName renames blogs.get(2).
                        String value = translationItem.translation;
                        ((BlogModel) blogs.get(translationItem.index)).setName(value);
                    } else if (translationItem.key.equals("keyDesc")) {
                        String value = translationItem.translation;
                        ((BlogModel) blogs.get(translationItem.index)).setDescription(value);
                    }
                }
            }
            this.callback.onResult(true, blogs);
            return;
        }
        // On failure the listener still gets true, with the list exactly as it came in.
        this.callback.onResult(true, this.list);
    }
}
