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
public final class ProductFetchTask2 implements Runnable {
	public final o8.b_2 result;

	@Override
	public final void run() {
		if (result instanceof o8.b_2.b_3) {
			o8.b_2.b_3 success = (o8.b_2.b_3) result;
			if (success.a.a && !ShopifyHelper.isErrorIgnorable(result)) {
				ApiLogger.logError(query, result, "Shopify", "getShopifyProductsByIds", null);
				counter.getAndIncrement();
				// A failed batch still ends with onComplete(true), so one bad batch does not mark
				// the whole fetch as failed.
				if (counter.get() == total) {
					callback.onComplete(true);
				}
			} else {
				ArrayList products = new ArrayList<>();
				// Null nodes, and products the mapper cannot convert, are dropped.
				for (com.shopify.buy3.b_2.i6_2 product : ((com.shopify.buy3.b_2.e8_2) success.a.b).r()) {
					if (product != null) {
						StoreProduct storeProduct = ProductMapper.fromStorefront((com.shopify.buy3.b_2.k7_2) product);
						if (storeProduct != null) {
							products.add(storeProduct);
						}
					}
				}
				io.realm.n0_2.b0();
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

	public ProductFetchTask2(o8.b_2 result, com.shopify.buy3.b_2.f8_2 query, AtomicInteger counter, int total, final CountCallback callback) {
		this.result = result;
		this.query = query;
		this.counter = counter;
		this.total = total;
		this.callback = callback;
	}

	public final com.shopify.buy3.b_2.f8_2 query;
	public final AtomicInteger counter;
	public final int total;
	public final CountCallback callback;
}
