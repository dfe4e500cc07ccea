package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import app.tasks.CountCallback;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Completion handler for one of several parallel collection requests. The shared counter and count
 * together decide when the whole batch is finished.
 */
public final class CollectionsByIdsCallback implements kotlin.jvm.functions.Function1 {
    public final com.shopify.buy3.Storefront.QueryRootQuery context;
    public final AtomicInteger remaining;
    public final int count;
    public final CountCallback callback;
    public final ArrayList collections;

    public CollectionsByIdsCallback(com.shopify.buy3.Storefront.QueryRootQuery f8, AtomicInteger atomicInteger, int i, CountCallback collectionsCallback, ArrayList arrayList) {
        this.context = f8;
        this.remaining = atomicInteger;
        this.count = i;
        this.callback = collectionsCallback;
        this.collections = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        com.shopify.buy3.Storefront.QueryRootQuery f8 = this.context;
        AtomicInteger atomicInteger = this.remaining;
        int i2 = this.count;
        CountCallback collectionsCallback2 = this.callback;
        ArrayList arrayList = this.collections;
        com.shopify.buy3.GraphCallResult decode = (com.shopify.buy3.GraphCallResult) obj;
        // Each failure path increments the shared counter and reports completion only when it
        // reaches count, so every request must be counted exactly once.
        if (decode instanceof com.shopify.buy3.GraphCallResult.Success) {
            try {
                if (((com.shopify.buy3.GraphCallResult.Success) decode).response.hasErrors) {
                    ApiLogger.logError(f8, decode, "Shopify", "getCollectionsByIds", null);
                    if (atomicInteger.incrementAndGet() == i2) {
                        collectionsCallback2.onComplete(true);
                    }
                } else {
                    // Successful responses go to the main thread, and CollectProductsTask receives
                    // the same list, counter and count.
                    new Handler(Looper.getMainLooper()).post(new CollectProductsTask(decode, arrayList, atomicInteger, i2, collectionsCallback2));
                }
            } catch (Exception unused) {
                ApiLogger.logError(f8, decode, "Shopify", "getCollectionsByIds", null);
                if (atomicInteger.incrementAndGet() == i2) {
                    collectionsCallback2.onComplete(true);
                }
            }
        } else {
            ApiLogger.logError(f8, decode, "Shopify", "getCollectionsByIds", null);
            if (atomicInteger.incrementAndGet() == i2) {
                collectionsCallback2.onComplete(true);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
