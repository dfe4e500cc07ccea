/*
 * Turns the products connection of a Shopify query result into Product models and stores them
 * through ShopRepository. A MainThreadCallback then receives the outcome together with a copy of
 * the earlier list, the connection, the raw edges and the caller's title, handle, items, filter
 * and listener. When the connection has no edges nothing is stored, and the listener gets an empty
 * list, a null second argument, a zero count and the connection's hasNextPage flag. checkoutSource
 * must be a GraphCallResult.Success whose data is a QueryRoot.
 */
package app.callbacks;

import android.app.Activity;

import app.tasks.ProductsCallback;
import app.tasks.ProductMapper;
import app.tasks.ShopRepository;

import java.util.List;

import models.FilterModel;
import app.models.Product;

/**
 * Converts a Shopify {@code products} response into domain objects,
 * persists them and hands the result on; an empty response is reported
 * directly to the listener.
 */
public final class ProductCollectionTask implements Runnable {

    /**
     * realmList is only read through addAll in run; this task never changes it.
     */
    public final io.realm.RealmList realmList;
    public final com.shopify.buy3.GraphCallResult checkoutSource;
    public final Activity activity;
    public final String title;
    public final String handle;
    public final List items;
    public final FilterModel source;
    public final ProductsCallback listener;

    public ProductCollectionTask(io.realm.RealmList realmList,
                          com.shopify.buy3.GraphCallResult checkoutSource,
                          Activity activity,
                          String title,
                          String handle,
                          List items,
                          FilterModel source,
                          ProductsCallback listener) {

        this.realmList       = realmList;
        this.checkoutSource  = checkoutSource;
        this.activity        = activity;
        this.title           = title;
        this.handle          = handle;
        this.items           = items;
        this.source          = source;
        this.listener        = listener;
    }

    @Override
    public final void run() {

        // Copy of the existing list that the new products are added to
        io.realm.RealmList writableRealmList = new io.realm.RealmList<>();
        // A null realmList is allowed and leaves the copy empty, so MainThreadCallback always
        // receives a non-null list to extend.
        if (realmList != null) {
            writableRealmList.addAll(realmList);
        }

        // Unwrap Shopify payload ----------------------------------------
        com.shopify.buy3.Storefront.ProductConnection productEdges = (com.shopify.buy3.Storefront.ProductConnection)
                ((com.shopify.buy3.Storefront.QueryRoot) ((com.shopify.buy3.GraphCallResult.Success) checkoutSource).response.data)
                        .get("products");

        List<com.shopify.buy3.Storefront.ProductEdge> productNodes = productEdges.getEdges();

        // Map & persist if non-empty ------------------------------------
        if (productNodes.size() > 0) {
            io.realm.RealmList<Product> products =
                    ProductMapper.mapProducts(productNodes);

            io.realm.Realm.getDefaultInstance();
            // The new products are stored on their own; merging them with the earlier list is left
            // to MainThreadCallback, which gets both the copy and the raw edges.
            ShopRepository.storeProducts(
                    products,
                    new MainThreadCallback(
                            writableRealmList,
                            productEdges,
                            activity,
                            title,
                            handle,
                            items,
                            productNodes,
                            source,
                            listener));
        } else {
            // Edge-case: collection returned zero products
            listener.onProductsLoaded(
                    new io.realm.RealmList<>(), null, 0,
                    productEdges.getPageInfo().getHasNextPage());
        }
    }
}
