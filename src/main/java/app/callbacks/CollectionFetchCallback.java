/*
 * Handles the result of a Storefront collections query and turns it into a CountCallback outcome.
 * The mode field picks which task gets a successful result: ShopifyResultSaveTask for 0,
 * CollectProductsCallbackTask for any other value. Either task is posted to the main looper along
 * with the collections list and the callback. A failed call, a response with errors, or an
 * exception while handling it is logged and reported as onComplete(false). invoke always returns
 * Unit.INSTANCE.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import app.tasks.CountCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class CollectionFetchCallback implements Function1 {
	public final com.shopify.buy3.Storefront.QueryRootQuery query;

	@Override
	public final Object invoke(Object resultCollections) {
		com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) resultCollections;
		// Mode 0 comes from ShopifyQueries.fetchCollectionsList and logs under
		// getCollectionsByHandle. Any other value, such as the 1 passed by fetchProductsInBatches
		// for 50 ids or fewer, logs under getCollectionsByIds.
		switch (mode) {
			case 0:
				if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
					try {
						if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
							ApiLogger.logError(query, result, "Shopify", "getCollectionsByHandle", null);
							callback.onComplete(false);
						} else {
							// Posting moves the work to the main thread. The callback is not
							// called on this path, so its completion is left to the posted task.
							new Handler(Looper.getMainLooper()).post(new ShopifyResultSaveTask(result, callback, collections));
						}
					} catch (Exception e) {
						ApiLogger.logError(query, result, "Shopify", "getCollectionsByHandle", null);
						callback.onComplete(false);
					}
				} else {
					ApiLogger.logError(query, result, "Shopify", "getCollectionsByHandle", null);
					callback.onComplete(false);
				}
				return Unit.INSTANCE;
			default:
				if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
					try {
						if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
							ApiLogger.logError(query, result, "Shopify", "getCollectionsByIds", null);
							callback.onComplete(false);
						} else {
							// Same as mode 0, except the result goes to
							// CollectProductsCallbackTask, which takes its arguments in the order
							// result, collections, callback.
							new Handler(Looper.getMainLooper()).post(new CollectProductsCallbackTask(result, collections, callback));
						}
					} catch (Exception e) {
						ApiLogger.logError(query, result, "Shopify", "getCollectionsByIds", null);
						callback.onComplete(false);
					}
				} else {
					ApiLogger.logError(query, result, "Shopify", "getCollectionsByIds", null);
					callback.onComplete(false);
				}
				return Unit.INSTANCE;
		}
	}

	public CollectionFetchCallback(com.shopify.buy3.Storefront.QueryRootQuery query, CountCallback callback, ArrayList collections, final int mode) {
		this.mode = mode;
		this.query = query;
		this.callback = callback;
		this.collections = collections;
	}

	public final int mode;
	public final CountCallback callback;
	public final ArrayList collections;
}
