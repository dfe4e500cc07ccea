/*
 * Runs when a Shopify storefront query returns, takes the GraphCallResult as its single argument
 * and returns Unit on every path. Kind 0 posts a CustomerLoginRunnable to the main looper. That
 * runnable receives the new response plus the earlier response, query, AsyncCallback, customer
 * array, query string and timestamp captured at construction. Any other kind treats the result as
 * one page of a collection's products. Failures are logged through ApiLogger and reported to the
 * ProductsCallback with all-null arguments. A usable collection goes to ProductLoadTask on the
 * activity's UI thread.
 */
package app.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.joda.time.DateTime;

import app.tasks.ProductsCallback;
import io.realm.RealmList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import models.FilterModel;

/**
 * Callback for Shopify query results; the kind selects how the result is handled
 */
public final class ProductFetchCallback implements Function1 {
    /**
     * Both kinds share these fields with different types. For kind 0, callback holds a
     * GraphCallResult, target an AsyncCallback, items an array and timestamp a DateTime. For kind 1,
     * callback holds a ProductsCallback, target an Activity, items a RealmList and timestamp a
     * FilterModel. The casts in invoke depend on this pairing.
     */
    public final int kind;
    /**
     * Query passed to ApiLogger when a product fetch fails, and to CustomerLoginRunnable for kind
     * 0.
     */
    public final com.shopify.buy3.Storefront.QueryRootQuery rootQuery;
    public final Object callback;
    public final Object target;
    public final Object items;
    public final String query;
    public final Object timestamp;

    /**
     * Builds a kind 1 callback for one page of a collection's products; products is the list
     * collected so far, which ProductLoadTask receives.
     */
    public ProductFetchCallback(com.shopify.buy3.Storefront.QueryRootQuery rootQuery,
                                ProductsCallback callback,
                                Activity activity,
                                RealmList products,
                                String query,
                                FilterModel filterModel) {
        this.kind = 1;
        this.rootQuery = rootQuery;
        this.callback = callback;
        this.target = activity;
        this.items = products;
        this.query = query;
        this.timestamp = filterModel;
    }

    /**
     * Builds a kind 0 callback; response is a result already received and is passed to
     * CustomerLoginRunnable alongside the one invoke receives.
     */
    public ProductFetchCallback(com.shopify.buy3.GraphCallResult response, com.shopify.buy3.Storefront.QueryRootQuery rootQuery,
                                AsyncCallback asyncCallback, com.shopify.buy3.Storefront.Customer[] items,
                                String query, DateTime timestamp) {
        this.kind = 0;
        this.callback = response;
        this.rootQuery = rootQuery;
        this.target = asyncCallback;
        this.items = items;
        this.query = query;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object result) {
        Handler mainThreadHandler;
        Object loginTask;
        // Only 0 is checked explicitly, so any kind other than 0 takes the product path and its
        // casts.
        switch (this.kind) {
            case 0:
                com.shopify.buy3.GraphCallResult collectionsResponse = (com.shopify.buy3.GraphCallResult) callback;
                com.shopify.buy3.Storefront.QueryRootQuery loginQuery = rootQuery;
                AsyncCallback asyncCallback = (AsyncCallback) target;
                com.shopify.buy3.Storefront.Customer[] items = (com.shopify.buy3.Storefront.Customer[]) this.items;
                String collection = query;
                DateTime timestamp = (DateTime) this.timestamp;
                com.shopify.buy3.GraphCallResult response = (com.shopify.buy3.GraphCallResult) result;
                // The login work is posted to the main looper rather than run here, so it runs
                // after invoke has returned Unit.
                mainThreadHandler = new Handler(Looper.getMainLooper());
                loginTask = new CustomerLoginRunnable(response, collectionsResponse, loginQuery, asyncCallback, items, collection, timestamp);
                mainThreadHandler.post((Runnable) loginTask);
                return Unit.INSTANCE;
            default:
                com.shopify.buy3.Storefront.QueryRootQuery productsQuery = rootQuery;
                ProductsCallback categoryCallback = (ProductsCallback) callback;
                Activity activity = (Activity) target;
                RealmList existingProducts = (RealmList) this.items;
                String collection2 = query;
                FilterModel filterModel = (FilterModel) this.timestamp;
                com.shopify.buy3.GraphCallResult productsResponse = (com.shopify.buy3.GraphCallResult) result;
                if (productsResponse instanceof com.shopify.buy3.GraphCallResult.Success) {
                    com.shopify.buy3.GraphCallResult.Success productsSuccess = (com.shopify.buy3.GraphCallResult.Success) productsResponse;
                    // A response with errors still goes on to read its data when
                    // ShopifyHelper.isErrorIgnorable accepts it. Otherwise the error is logged and
                    // the callback gets all-null arguments, called directly on the thread invoke
                    // runs on rather than through runOnUiThread.
                    if (productsSuccess.response.hasErrors && !ShopifyHelper.isErrorIgnorable(productsResponse)) {
                        ApiLogger.logError(productsQuery, productsResponse, "Shopify", "getProductsByShopifyCategoryId", null);
                        categoryCallback.onProductsLoaded(null, null, null, null);
                    } else {
                        com.shopify.graphql.support.AbstractResponse payload = (com.shopify.graphql.support.AbstractResponse) productsSuccess.response.data;
                        // Null data counts as a failure even when the response reported no errors.
                        if (payload == null) {
                            ApiLogger.logError(productsQuery, productsResponse, "Shopify", "getProductsByShopifyCategoryId", null);
                            categoryCallback.onProductsLoaded(null, null, null, null);
                        } else {
                            // The node is cast to Collection, so the query must have requested a
                            // collection node.
                            com.shopify.buy3.Storefront.Collection products = (com.shopify.buy3.Storefront.Collection) ((com.shopify.buy3.Storefront.QueryRoot) payload).getNode();
                            // A missing products object or product list ends with
                            // ClearCallbackTask rather than an error log.
                            if (products == null || products.getProducts() == null) {
                                activity.runOnUiThread(new ClearCallbackTask(categoryCallback, 0));
                            } else {
                                // ProductLoadTask gets the existing list, the collection page, the
                                // activity, query string, callback and filter, and runs on the UI
                                // thread.
                                activity.runOnUiThread(new ProductLoadTask(existingProducts, products, activity, collection2, categoryCallback, filterModel));
                            }
                        }
                    }
                } else {
                    // A non-Success result is logged and reported the same way as a response with
                    // errors.
                    ApiLogger.logError(productsQuery, productsResponse, "Shopify", "getProductsByShopifyCategoryId", null);
                    categoryCallback.onProductsLoaded(null, null, null, null);
                }
                return Unit.INSTANCE;
        }
    }
}
