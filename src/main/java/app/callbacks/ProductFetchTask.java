package app.callbacks;

import android.app.Activity;

import com.matkit.base.util.AppUtils;

import java.util.List;

import app.tasks.ProductsCallback;
import models.FilterModel;

/**
 * Merges one page of products into items, then either reports the list or starts the next fetch
 * with the same items.
 */
public final class ProductFetchTask implements Runnable {
    public final int mode;
    public final boolean success;
    public final Object[] results;
    public final io.realm.RealmList items;
    public final Object request;
    public final Activity activity;
    public final Object data;
    public final ProductsCallback callback;
    public final FilterModel filter;

    @Override
    public final void run() {
        // Mode 0 comes from the List constructor, mode 1 from the String one; request and data are
        // cast to match.
        int mode = this.mode;
        Integer emptyCount = 0;
        if (mode != 0) {
            boolean success = this.success;
            Object[] results = this.results;
            io.realm.RealmList items = this.items;
            com.shopify.buy3.b_2.f2_2 collection = (com.shopify.buy3.b_2.f2_2) this.request;
            Activity activity = this.activity;
            String collectionId = (String) this.data;
            ProductsCallback callback = this.callback;
            FilterModel filter = this.filter;
            if (success) {
                // A null page adds nothing, but the limit and next-page checks still run on items
                // already gathered.
                io.realm.RealmList loaded = (io.realm.RealmList) results[0];
                if (loaded != null) {
                    items.addAll(loaded);
                }
                // Stops at the product limit even when more pages exist; e.g. limit 50 with 50
                // items reports instead of fetching.
                if (!collection.n().o().n() || items.size() >= AppUtils.getProductLimit()) {
                    callback.onProductsLoaded(items, ((com.shopify.buy3.b_2.p7_2) collection.n().n().get(collection.n().n().size() - 1)).n(), items.size(), collection.n().o().n());
                } else {
                    ShopifyHelper.fetchCollectionProducts(activity, ((com.shopify.buy3.b_2.p7_2) collection.n().n().get(collection.n().n().size() - 1)).n(), collectionId, callback, filter, items);
                }
            } else {
                // On failure, items gathered so far are dropped; the callback gets a new empty
                // list, a null and 0.
                callback.onProductsLoaded(new io.realm.RealmList<>(), null, emptyCount, collection.n().o().n());
            }
        } else {
            boolean success = this.success;
            Object[] results = this.results;
            io.realm.RealmList items = this.items;
            com.shopify.buy3.b_2.m7_2 connection = (com.shopify.buy3.b_2.m7_2) this.request;
            Activity activity = this.activity;
            List edges = (List) this.data;
            FilterModel filter = this.filter;
            ProductsCallback callback = this.callback;
            if (success) {
                io.realm.RealmList loaded = (io.realm.RealmList) results[0];
                if (loaded != null) {
                    items.addAll(loaded);
                }
                if (items.size() >= AppUtils.getProductLimit() || !connection.o().n()) {
                    callback.onProductsLoaded(items, ((com.shopify.buy3.b_2.p7_2) edges.get(edges.size() - 1)).n(), items.size(), connection.o().n());
                } else {
                    ShopifyHelper.fetchProducts(activity, ((com.shopify.buy3.b_2.p7_2) edges.get(edges.size() - 1)).n(), filter, callback, items);
                }
            } else {
                callback.onProductsLoaded(new io.realm.RealmList<>(), null, emptyCount, connection.o().n());
            }
        }
    }

    public ProductFetchTask(boolean success, Object[] results, io.realm.RealmList items, com.shopify.buy3.b_2.m7_2 request, Activity activity, List data, FilterModel filter, ProductsCallback callback) {
        this.mode = 0;
        this.success = success;
        this.results = results;
        this.items = items;
        this.request = request;
        this.activity = activity;
        this.data = data;
        this.filter = filter;
        this.callback = callback;
    }

    /**
     * Callback and filter come in the reverse order from the other constructor.
     */
    public ProductFetchTask(boolean success, Object[] results, io.realm.RealmList items, com.shopify.buy3.b_2.f2_2 request, Activity activity, String data, ProductsCallback callback, FilterModel filter) {
        this.mode = 1;
        this.success = success;
        this.results = results;
        this.items = items;
        this.request = request;
        this.activity = activity;
        this.data = data;
        this.callback = callback;
        this.filter = filter;
    }
}
