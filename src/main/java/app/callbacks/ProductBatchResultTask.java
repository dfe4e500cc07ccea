/*
 * Processes the response for one batch of a multi-batch product fetch. Returned nodes are
 * converted to StoreProduct objects and saved through RealmHelper. An AtomicInteger shared by all
 * batches counts finished batches: a failed batch increments it here, and whichever increment
 * makes it equal total calls onComplete(true). Failed batches still complete with true, so
 * completion means every batch has finished, not that every batch succeeded.
 */
package app.callbacks;

import app.tasks.ProductMapper;
import database.RealmHelper;
import app.tasks.CountCallback;
import model.StoreProduct;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handles the response for one batch. On failure the shared counter is advanced here. On success,
 * the counter and total are handed to CountingCallbackAdapter along with the saved products.
 */
public final class ProductBatchResultTask implements Runnable {
	public final com.shopify.buy3.GraphCallResult result;

	@Override
	public final void run() {
		if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
			com.shopify.buy3.GraphCallResult.Success success = (com.shopify.buy3.GraphCallResult.Success) result;
			// Errors that ShopifyHelper.isErrorIgnorable accepts fall through to the else branch,
			// so the returned nodes are still converted and saved.
			if (success.response.hasErrors && !ShopifyHelper.isErrorIgnorable(result)) {
				ApiLogger.logError(query, result, "Shopify", "getShopifyProductsByIds", null);
				counter.getAndIncrement();
				// Only an exact match fires. With total 3, the third batch to finish, whichever
				// one it is, completes the callback.
				if (counter.get() == total) {
					callback.onComplete(true);
				}
			} else {
				ArrayList products = new ArrayList<>();
				// Each node is cast to Product. Null nodes, and nodes the mapper turns into null,
				// are dropped, so the saved list can be shorter than the batch.
				for (com.shopify.buy3.Storefront.Node product : ((com.shopify.buy3.Storefront.QueryRoot) success.response.data).getNodes()) {
					if (product != null) {
						StoreProduct storeProduct = ProductMapper.fromStorefront((com.shopify.buy3.Storefront.Product) product);
						if (storeProduct != null) {
							products.add(storeProduct);
						}
					}
				}
				io.realm.Realm.getDefaultInstance();
				// The success path does not touch the counter itself; counting this batch is left
				// to CountingCallbackAdapter.
				RealmHelper.saveProducts(products, new CountingCallbackAdapter(counter, total, callback));
			}
		} else {
			ApiLogger.logError(query, result, "Shopify", "getShopifyProductsByIds", null);
			counter.getAndIncrement();
			if (counter.get() == total) {
				callback.onComplete(true);
			}
		}
	}

	public ProductBatchResultTask(com.shopify.buy3.GraphCallResult result, com.shopify.buy3.Storefront.QueryRootQuery query, AtomicInteger counter, int total, final CountCallback callback) {
		this.result = result;
		this.query = query;
		this.counter = counter;
		this.total = total;
		this.callback = callback;
	}

	public final com.shopify.buy3.Storefront.QueryRootQuery query;
	public final AtomicInteger counter;
	public final int total;
	public final CountCallback callback;
}
