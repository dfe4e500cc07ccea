/*
 * Runs one step of paging through category products. It appends the page in results[0] to the
 * shared products list. It then either requests the next page through
 * ShopifyHelper.fetchCategoryProducts, handing over the same list so later pages append to it, or
 * reports the accumulated list to the ProductsCallback.
 */
package app.callbacks;

import android.app.Activity;

import com.matkit.base.util.AppUtils;

import java.util.List;

import app.tasks.ProductsCallback;
import io.realm.RealmList;
import models.FilterModel;

public final class SearchProductsPageTask implements Runnable {
    public final boolean success;
    public final Object[] results;
    public final RealmList products;
    public final com.shopify.buy3.Storefront.ProductConnection productConnection;
    public final Activity activity;
    public final String cacheKey;
    public final String language;
    public final List topLevelCollectionIds;
    public final List variants;
    public final FilterModel filterModel;
    public final ProductsCallback categoryCallback;

    public SearchProductsPageTask(boolean success, Object[] results,
                            RealmList products, com.shopify.buy3.Storefront.ProductConnection productConnection,
                            Activity activity, String cacheKey, String language,
                            List topLevelCollectionIds, List variants,
                            FilterModel filterModel, ProductsCallback categoryCallback) {
        this.success = success;
        this.results = results;
        this.products = products;
        this.productConnection = productConnection;
        this.activity = activity;
        this.cacheKey = cacheKey;
        this.language = language;
        this.topLevelCollectionIds = topLevelCollectionIds;
        this.variants = variants;
        this.filterModel = filterModel;
        this.categoryCallback = categoryCallback;
    }

    @Override
    public final void run() {
        if (success) {
            RealmList page = (RealmList) results[0];
            // A null page adds nothing but still goes through the limit check below.
            if (page != null) {
                products.addAll(page);
            }
            // Keep loading pages until enough products are collected or there is no next page
            if (products.size() < AppUtils.getProductLoadLimit() && productConnection.getPageInfo().getHasNextPage()) {
                // The cursor of the last edge in variants marks where the next page starts. For
                // example, with a limit of 40, 25 collected products and a next page, another
                // fetch is made; at 40 or more, or with no next page, the callback is called
                // instead.
                ShopifyHelper.fetchCategoryProducts(activity, cacheKey, language, topLevelCollectionIds,
                        ((com.shopify.buy3.Storefront.ProductEdge) variants.get(variants.size() - 1)).getCursor(),
                        filterModel, categoryCallback, products);
            } else {
                categoryCallback.onProductsLoaded(products,
                        ((com.shopify.buy3.Storefront.ProductEdge) variants.get(variants.size() - 1)).getCursor(),
                        products.size(), productConnection.getPageInfo().getHasNextPage());
            }
        } else {
            // On failure the callback gets an empty list, no cursor and a count of 0, and the
            // products already collected are not reported.
            categoryCallback.onProductsLoaded(new RealmList<>(), null, 0, productConnection.getPageInfo().getHasNextPage());
        }

    }
}
