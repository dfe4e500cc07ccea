/*
 * Writes translation results into a single PageModel. On success the JSON in objects[0] is parsed
 * against the sent items. Each item of type "page" sets the page's name for keyName or its
 * description for keyDesc; index is not read. The same page object is forwarded with true whether
 * or not translation succeeded.
 */
package app.tasks;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONObject;

import app.callbacks.ResultListener;
import app.models.PageModel;
import app.translation.TranslationItem;

public class PageTranslationCallback implements ResultListener {

    public final ArrayList items;
    public final PageModel page;
    public final ResultListener callback;

    public PageTranslationCallback(ArrayList items, PageModel pageModel, ResultListener resultListener) {
        this.items = items;
        this.page = pageModel;
        this.callback = resultListener;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... objects) {
        if (success) {
            // objects[0] must be a JSONObject on this branch.
            ArrayList<TranslationItem> parsed = WeglotTranslator.parseWordTranslations((JSONObject) objects[0], this.items);
            PageModel pageModel = this.page;
            for (TranslationItem translationItem : parsed) {
                if (translationItem.type.equals("page")) {
                    if (translationItem.key.equals("keyName")) {
                        pageModel.setName(translationItem.translation);
                    } else if (translationItem.key.equals("keyDesc")) {
                        pageModel.setDescription(translationItem.translation);
                    }
                }
            }
            this.callback.onResult(true, this.page);
            return;
        }
        // On failure the page is forwarded exactly as it was.
        this.callback.onResult(true, this.page);
    }
}
