package app.callbacks;

import app.tasks.ProductMapper;
import database.RealmHelper;
import database.SaveCallback;
import graphclient.CallResult;
import model.StoreProduct;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handles the response for one batch. On failure the shared counter is advanced here. On success,
 * the counter and total are handed to BatchSaveCallback along with the saved products.
 */
public final class ProductFetchTask2 implements Runnable {
	public final CallResult result;

	@Override
	public final void run() {
		if (result instanceof CallResult.Success) {
			CallResult.Success success = (CallResult.Success) result;
			if (success.response.hasErrors && !ApiHelper.hasIgnorableErrors(result)) {
				ErrorLogger.logQueryError(query, result, "Shopify", "getShopifyProductsByIds", null);
				counter.getAndIncrement();
				// A failed batch still ends with onComplete(true), so one bad batch does not mark
				// the whole fetch as failed.
				if (counter.get() == total) {
					callback.onComplete(true);
				}
			} else {
				ArrayList products = new ArrayList<>();
				// Null nodes, and products the mapper cannot convert, are dropped.
				for (com.shopify.buy3.b_2.i6_2 product : ((com.shopify.buy3.b_2.e8_2) success.response.data).r()) {
					if (product != null) {
						StoreProduct storeProduct = ProductMapper.fromStorefront((com.shopify.buy3.b_2.k7_2) product);
						if (storeProduct != null) {
							products.add(storeProduct);
						}
					}
				}
				io.realm.n0_2.b0();
				RealmHelper.saveProducts(products, new BatchSaveCallback(counter, total, callback));
			}
		} else {
			ErrorLogger.logQueryError(query, result, "Shopify", "getShopifyProductsByIds", null);
			counter.getAndIncrement();
			if (counter.get() == total) {
				callback.onComplete(true);
			}
		}
	}

	public ProductFetchTask2(CallResult result, com.shopify.buy3.b_2.f8_2 query, AtomicInteger counter, int total, final SaveCallback callback) {
		this.result = result;
		this.query = query;
		this.counter = counter;
		this.total = total;
		this.callback = callback;
	}

	public final com.shopify.buy3.b_2.f8_2 query;
	public final AtomicInteger counter;
	public final int total;
	public final SaveCallback callback;
}
