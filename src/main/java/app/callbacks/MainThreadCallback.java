/*
 * Carries the context of one product search, captured once in the constructor, from whichever
 * thread delivers the result to the main thread. There SearchProductsPageTask receives that
 * context together with the outcome.
 */
package app.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.tasks.ProductsCallback;
import models.FilterModel;

import java.util.List;

/**
 * Moves a search result onto the main thread by posting a SearchProductsPageTask that carries all
 * captured fields.
 */
public final class MainThreadCallback implements ResultListener {
    public final io.realm.RealmList realm;
    public final com.shopify.buy3.Storefront.ProductConnection productConnection;
    public final Activity activity;
    public final String query;
    public final String collectionId;
    public final List products;
    public final List collections;
    public final FilterModel filterModel;
    public final ProductsCallback callback;

    @Override
    public final void onResult(boolean success, Object[] result) {
        // A new Handler bound to the main looper is created on each call, so onResult can be
        // invoked from any thread. It returns at once, and the task runs later.
        new Handler(Looper.getMainLooper()).post(new SearchProductsPageTask(success, result, realm, productConnection, activity, query, collectionId, products, collections, filterModel, callback));
    }

    /**
     * The lists and other objects are kept by reference, so changes the caller makes before the
     * task runs are visible to it.
     */
    public MainThreadCallback(io.realm.RealmList realm, com.shopify.buy3.Storefront.ProductConnection productConnection, Activity activity, String query, String collectionId, List products, List collections, FilterModel filterModel, ProductsCallback callback) {
        this.realm = realm;
        this.productConnection = productConnection;
        this.activity = activity;
        this.query = query;
        this.collectionId = collectionId;
        this.products = products;
        this.collections = collections;
        this.filterModel = filterModel;
        this.callback = callback;
    }
}
