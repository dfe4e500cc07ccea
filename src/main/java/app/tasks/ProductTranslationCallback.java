/*
 * Writes translation results into one Product and forwards it. Items of type "product" can set the
 * name or the description, rename an option, or set one option value of a variant; other types are
 * ignored. The listener gets true with the same product in both outcomes.
 */
package app.tasks;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONObject;

import app.callbacks.ResultListener;
import app.models.Product;
import app.translation.TranslationItem;

public class ProductTranslationCallback implements ResultListener {

    public final ArrayList items;
    public final Product product;
    public final ResultListener callback;

    public ProductTranslationCallback(ArrayList items, Product product, ResultListener resultListener) {
        this.items = items;
        this.product = product;
        this.callback = resultListener;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... objects) {
        if (success) {
            ArrayList<TranslationItem> parsed = WeglotTranslator.parseWordTranslations((JSONObject) objects[0], this.items);
            Product product = this.product;
            for (TranslationItem translationItem : parsed) {
                if (translationItem.type.equals("product")) {
                    if (translationItem.key.equals("keyName")) {
                        product.setName(translationItem.translation);
                    } else if (translationItem.key.equals("keyDesc")) {
                        product.setDescription(translationItem.translation);
                    } else if (translationItem.key.equals("keyVariantType")) {
                        // subIndex picks the option; for example, keyVariantType with subIndex 1
                        // renames getOptions().get(1).
                        product.getOptions().get(translationItem.subIndex).setName(translationItem.translation);
                    } else if (translationItem.key.equals("keyVariantInfo")) {
                        // keyVariantInfo uses two indices: subIndex picks the variant and
                        // valueIndex the option value within it. For example, subIndex 3 and
                        // valueIndex 0 set the first value of the fourth variant.
                        product.getVariants().get(translationItem.subIndex).getOptionValues().get(translationItem.valueIndex).setValue(translationItem.translation);
                    }
                }
            }
            this.callback.onResult(true, this.product);
            return;
        }
        this.callback.onResult(true, this.product);
    }
}
