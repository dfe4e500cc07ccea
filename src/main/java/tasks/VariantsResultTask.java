package tasks;

import app.callbacks.ApiLogger;
import app.callbacks.ResultCallback2;
import com.shopify.buy3.b_2.e8_2;
import com.shopify.buy3.b_2.f8_2;

import java.util.LinkedHashMap;

/**
 * Runs on the main thread with the result of a variants-by-ids query for the cart. A failure is
 * logged and reported with its message; on success the variant nodes go to the callback together
 * with the cart map (variant id to quantity) they were asked for.
 */
public final class VariantsResultTask implements Runnable {
    public final o8.b_2 result;
    public final LinkedHashMap cart;
    public final ResultCallback2 callback;
    public final f8_2 query;

    public VariantsResultTask(o8.b_2 result, LinkedHashMap cart, ResultCallback2 callback, f8_2 query) {
        this.result = result;
        this.cart = cart;
        this.callback = callback;
        this.query = query;
    }

    @Override
    public void run() {
        if (!(result instanceof o8.b_2.b_3)) {
            ApiLogger.logError(query, result, "Shopify", "getProductVariants", null);
            callback.onResult(false, ((o8.b_2.a_2) result).a.getMessage());
            return;
        }
        o8.b_2.Response response = ((o8.b_2.b_3) result).a;
        if (response.a) {
            ApiLogger.logError(query, result, "Shopify", "getProductVariants", null);
            callback.onResult(false, ((r8.d_2) response.c.get(0)).a);
            return;
        }
        callback.onResult(true, ((e8_2) response.b).r(), cart);
    }
}
