/*
 * Handles the result of one request in a batch of collection lookups. It shares an AtomicInteger
 * counter, the batch size and a result list with the sibling requests. A failed, errored or
 * unreadable response is logged and counted as finished at once. A response without errors is
 * handed, with the counter, batch size, list and callback, to a CollectProductsTask posted on the
 * main thread. On the error paths, the call whose increment reaches requestCount calls
 * onComplete(true).
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import app.tasks.CountCallback;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class CollectionsByIdsCallback implements kotlin.jvm.functions.Function1 {
    public final com.shopify.buy3.Storefront.QueryRootQuery query;
    public final AtomicInteger remaining;
    public final int count;
    public final CountCallback callback;
    public final ArrayList collections;

    public CollectionsByIdsCallback(com.shopify.buy3.Storefront.QueryRootQuery query, AtomicInteger finishedCounter, int requestCount, CountCallback collectionsCallback, ArrayList collectionList) {
        this.query = query;
        this.remaining = finishedCounter;
        this.count = requestCount;
        this.callback = collectionsCallback;
        this.collections = collectionList;
    }

    @Override
    public final Object invoke(Object rawResult) {
        com.shopify.buy3.Storefront.QueryRootQuery query = this.query;
        AtomicInteger finishedCounter = this.remaining;
        int requestCount = this.count;
        CountCallback collectionsCallback2 = this.callback;
        ArrayList collectionList = this.collections;
        // The raw argument is cast without a check, so it must be a GraphCallResult.
        com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
        if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
            try {
                if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
                    ApiLogger.logError(query, result, "Shopify", "getCollectionsByIds", null);
                    // incrementAndGet is atomic, so exactly one increment returns requestCount.
                    // For example, with requestCount 3 the third request to finish calls
                    // onComplete.
                    if (finishedCounter.incrementAndGet() == requestCount) {
                        // The batch reports true even when some of its requests failed.
                        collectionsCallback2.onComplete(true);
                    }
                } else {
                    // The counter is not incremented here; the posted task receives it together
                    // with the total.
                    new Handler(Looper.getMainLooper()).post(new CollectProductsTask(result, collectionList, finishedCounter, requestCount, collectionsCallback2));
                }
            } catch (Exception unused) {
                ApiLogger.logError(query, result, "Shopify", "getCollectionsByIds", null);
                if (finishedCounter.incrementAndGet() == requestCount) {
                    collectionsCallback2.onComplete(true);
                }
            }
        } else {
            ApiLogger.logError(query, result, "Shopify", "getCollectionsByIds", null);
            if (finishedCounter.incrementAndGet() == requestCount) {
                collectionsCallback2.onComplete(true);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
