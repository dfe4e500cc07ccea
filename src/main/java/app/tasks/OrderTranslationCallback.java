/*
 * Writes translation results into the line items of orders. The JSON in objects[0] is parsed
 * against the sent items. Each item of type "order" finds an OrderEdge by index and a line item
 * inside it by subIndex. keyName replaces that line item's title. The edited list is forwarded
 * with true, or the unchanged list on failure.
 */
package app.tasks;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.callbacks.ResultListener;
import app.translation.TranslationItem;

public class OrderTranslationCallback implements ResultListener {

    public final ArrayList items;
    public final List list;
    public final ResultListener callback;

    public OrderTranslationCallback(ArrayList translationItems, List orderEdges, ResultListener resultListener) {
        this.items = translationItems;
        this.list = orderEdges;
        this.callback = resultListener;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... objects) {
        if (success) {
            ArrayList<TranslationItem> parsed = WeglotTranslator.parseWordTranslations((JSONObject) objects[0], this.items);
            List orderEdges = this.list;
            for (TranslationItem translationItem : parsed) {
                if (translationItem.type.equals("order")) {
                    if (translationItem.key.equals("keyName")) {
                        String value = translationItem.translation;
                        // index must be within orderEdges, and subIndex within that order's line
                        // item edges; for example, index 0 and subIndex 2 edit the third line item
                        // of the first order.
                        com.shopify.graphql.support.AbstractResponse graphResult = ((com.shopify.buy3.Storefront.OrderEdge) orderEdges.get(translationItem.index)).getNode().getLineItems().getEdges().get(translationItem.subIndex).getNode();
                        // The translation is written straight into the node's responseData under
                        // the key from keyFor("title"). No setter is involved, so the change lives
                        // in the response object itself.
                        graphResult.responseData.put(graphResult.keyFor("title"), value);
                    } else if (translationItem.key.equals("keyVariantType")) {
                        String value = translationItem.translation;
                        // keyVariantType goes one level further through getVariant() and sets that result's
                        // title the same way.
                        com.shopify.graphql.support.AbstractResponse graphResultL = ((com.shopify.buy3.Storefront.OrderEdge) orderEdges.get(translationItem.index)).getNode().getLineItems().getEdges().get(translationItem.subIndex).getNode().getVariant();
                        graphResultL.responseData.put(graphResultL.keyFor("title"), value);
                    }
                }
            }
            this.callback.onResult(true, orderEdges);
            return;
        }
        // On failure the listener still gets true, with the order edges untouched.
        this.callback.onResult(true, this.list);
    }
}
