/*
 * Receives the GraphQL call result for one product batch. It posts a ProductBatchResultTask to the
 * main looper with the result, the query, the shared counter, the request code and the target, so
 * the result is handled on the main thread.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import app.tasks.CountCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards the raw call result to the main thread, where ProductBatchResultTask handles it with the
 * same counter and request code.
 */
public final class ProductBatchLoadHandler implements Function1 {
    public final com.shopify.buy3.Storefront.QueryRootQuery query;
    public final AtomicInteger counter;
    /**
     * Passed on as ProductBatchResultTask's total: completion is reported once the shared counter
     * reaches this value.
     */
    public final int requestCode;
    public final CountCallback target;

    public ProductBatchLoadHandler(com.shopify.buy3.Storefront.QueryRootQuery query, AtomicInteger counter, int requestCode, CountCallback target) {
        this.query = query;
        this.counter = counter;
        this.requestCode = requestCode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object result) {
        com.shopify.buy3.GraphCallResult response = (com.shopify.buy3.GraphCallResult) result;
        new Handler(Looper.getMainLooper()).post(new ProductBatchResultTask(response, query, counter, requestCode, target));
        // Returning Unit.INSTANCE satisfies the Kotlin Function1 signature; the result itself is
        // handled by the posted task.
        return Unit.INSTANCE;
    }
}
