/*
 * Handles one page of a paged product fetch on a handler and gathers results into a shared
 * RealmList until a product limit or the last page is reached. Mode 0 pages through a
 * ProductConnection and takes the cursor from a separate edge list. Mode 1 pages through a
 * Collection's products by collection id. On success the loaded page is appended. Then either the
 * callback gets the gathered items, the last cursor, the count and the has-next flag, or
 * ShopifyHelper requests the next page with the same items list. On failure the callback gets an
 * empty list.
 */
package app.callbacks;

import android.app.Activity;

import com.matkit.base.util.AppUtils;

import java.util.List;

import app.tasks.ProductsCallback;
import models.FilterModel;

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
        // The boxed zero is the item count reported on failure.
        Integer emptyCount = 0;
        // request and data have different types in each mode, so these casts only hold for the
        // constructor that set the mode.
        if (mode != 0) {
            boolean success = this.success;
            Object[] results = this.results;
            io.realm.RealmList items = this.items;
            com.shopify.buy3.Storefront.Collection collection = (com.shopify.buy3.Storefront.Collection) this.request;
            Activity activity = this.activity;
            String collectionId = (String) this.data;
            ProductsCallback callback = this.callback;
            FilterModel filter = this.filter;
            if (success) {
                // results[0] is the page just loaded. A null page adds nothing but still goes
                // through the limit and next-page checks.
                io.realm.RealmList loaded = (io.realm.RealmList) results[0];
                if (loaded != null) {
                    items.addAll(loaded);
                }
                // Stops when the collection has no next page or items has reached the product
                // limit. For example, with a limit of 50, 48 items plus a 25-item page gives 73 ≥
                // 50, so all 73 are delivered, above the limit.
                if (!collection.getProducts().getPageInfo().getHasNextPage() || items.size() >= AppUtils.getProductLimit()) {
                    // The cursor comes from the collection's last product edge, so the collection
                    // must hold at least one edge.
                    callback.onProductsLoaded(items, collection.getProducts().getEdges().get(collection.getProducts().getEdges().size() - 1).getCursor(), items.size(), collection.getProducts().getPageInfo().getHasNextPage());
                } else {
                    // Requests the next page from the last edge's cursor and passes on the
                    // gathered items list, callback and filter.
                    ShopifyHelper.fetchCollectionProducts(activity, collection.getProducts().getEdges().get(collection.getProducts().getEdges().size() - 1).getCursor(), collectionId, callback, filter, items);
                }
            } else {
                // Items gathered on earlier pages are not delivered: the callback gets a new empty
                // list, a null cursor and a count of 0.
                callback.onProductsLoaded(new io.realm.RealmList<>(), null, emptyCount, collection.getProducts().getPageInfo().getHasNextPage());
            }
        } else {
            boolean success = this.success;
            Object[] results = this.results;
            io.realm.RealmList items = this.items;
            com.shopify.buy3.Storefront.ProductConnection connection = (com.shopify.buy3.Storefront.ProductConnection) this.request;
            Activity activity = this.activity;
            List edges = (List) this.data;
            FilterModel filter = this.filter;
            ProductsCallback callback = this.callback;
            if (success) {
                io.realm.RealmList loaded = (io.realm.RealmList) results[0];
                if (loaded != null) {
                    items.addAll(loaded);
                }
                // Uses the same stopping rule as the collection branch with the checks in the
                // other order. The cursor comes from the separately passed edges list, not the
                // connection.
                if (items.size() >= AppUtils.getProductLimit() || !connection.getPageInfo().getHasNextPage()) {
                    callback.onProductsLoaded(items, ((com.shopify.buy3.Storefront.ProductEdge) edges.get(edges.size() - 1)).getCursor(), items.size(), connection.getPageInfo().getHasNextPage());
                } else {
                    // Requests the next page from the last edge's cursor, passing on the gathered
                    // items, filter and callback.
                    ShopifyHelper.fetchProducts(activity, ((com.shopify.buy3.Storefront.ProductEdge) edges.get(edges.size() - 1)).getCursor(), filter, callback, items);
                }
            } else {
                callback.onProductsLoaded(new io.realm.RealmList<>(), null, emptyCount, connection.getPageInfo().getHasNextPage());
            }
        }
    }

    /**
     * Mode 0 constructor: data is the product edge list that supplies the next cursor.
     */
    public ProductFetchTask(boolean success, Object[] results, io.realm.RealmList items, com.shopify.buy3.Storefront.ProductConnection request, Activity activity, List data, FilterModel filter, ProductsCallback callback) {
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
     * Mode 1 constructor: data is the collection id passed to the next collection fetch.
     */
    public ProductFetchTask(boolean success, Object[] results, io.realm.RealmList items, com.shopify.buy3.Storefront.Collection request, Activity activity, String data, ProductsCallback callback, FilterModel filter) {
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
