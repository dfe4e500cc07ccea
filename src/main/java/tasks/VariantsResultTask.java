package tasks;

import app.callbacks.ApiLogger;
import app.callbacks.ResultListener;
import com.shopify.buy3.Storefront.QueryRoot;
import com.shopify.buy3.Storefront.QueryRootQuery;

import java.util.LinkedHashMap;

/**
 * Runs on the main thread with the result of a variants-by-ids query for the cart. A failure is
 * logged and reported with its message; on success the variant nodes go to the callback together
 * with the cart map (variant id to quantity) they were asked for.
 */
public final class VariantsResultTask implements Runnable {
    public final com.shopify.buy3.GraphCallResult result;
    public final LinkedHashMap cart;
    public final ResultListener callback;
    public final QueryRootQuery query;

    public VariantsResultTask(com.shopify.buy3.GraphCallResult result, LinkedHashMap cart, ResultListener callback, QueryRootQuery query) {
        this.result = result;
        this.cart = cart;
        this.callback = callback;
        this.query = query;
    }

    @Override
    public void run() {
        if (!(result instanceof com.shopify.buy3.GraphCallResult.Success)) {
            ApiLogger.logError(query, result, "Shopify", "getProductVariants", null);
            callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Failure) result).error.getMessage());
            return;
        }
        com.shopify.buy3.GraphCallResult.GraphResponse response = ((com.shopify.buy3.GraphCallResult.Success) result).response;
        if (response.hasErrors) {
            ApiLogger.logError(query, result, "Shopify", "getProductVariants", null);
            callback.onResult(false, response.errors.get(0).message);
            return;
        }
        callback.onResult(true, ((QueryRoot) response.data).getNodes(), cart);
    }
}
