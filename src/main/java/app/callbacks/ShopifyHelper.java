package app.callbacks;

import android.app.Activity;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.tasks.RequestListener;
import app.tasks.ProductMapper;
import app.tasks.ProductsCallback;
import app.tasks.ShopRepository;
import io.realm.RealmList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import models.FilterModel;

/**
 * Loads the Shopify data of the start-up: the showcase rows, whose ids stay pending until
 * updated, and the paged product lists.
 */
public class ShopifyHelper {
    /** {@link #lastUpdated} after all rows were refreshed. */
    public static final int ALL_ROWS = -1;

    public final ConfigLoader loader;
    public final Set<String> pendingIds = new HashSet<>();
    public RequestListener listener;
    /** The showcase row refreshed last, or ALL_ROWS; read by the showcase screen. */
    public int lastUpdated = Integer.MIN_VALUE;

    public ShopifyHelper(ConfigLoader loader) {
        this.loader = loader;
    }

    public void onAllUpdated() {
        lastUpdated = ALL_ROWS;
    }

    public void onItemUpdated(int position) {
        lastUpdated = position;
    }

    /**
     * A result with errors can still be used when it carries data (a partial result). The
     * fetchers below use this as their test for a result they can read.
     */
    public static boolean isErrorIgnorable(com.shopify.buy3.GraphCallResult result) {
        return result instanceof com.shopify.buy3.GraphCallResult.Success && ((com.shopify.buy3.GraphCallResult.Success) result).response.data != null;
    }

    /** Next page of a collection's products, appended to items. */
    public static void fetchCollectionProducts(Activity activity, String cursor, String collectionId, ProductsCallback callback, FilterModel filter, RealmList items) {
        com.shopify.buy3.Storefront.QueryRootQuery query = com.shopify.buy3.Storefront.query(AppUtils.getQueryDirectives(), new CollectionQueryWriter(collectionId, cursor, filter));
        MatkitApplication.instance.getShopifyClient().query(query)
                .enqueue(new ProductFetchCallback(query, callback, activity, items, collectionId, filter));
    }

    /** Next page of all products in the filter's order, appended to items. */
    public static void fetchProducts(Activity activity, String cursor, FilterModel filter, ProductsCallback callback, RealmList items) {
        com.shopify.buy3.Storefront.QueryRootQuery query = com.shopify.buy3.Storefront.query(AppUtils.getQueryDirectives(), new CollectionPageQuery(filter, cursor, 1));
        MatkitApplication.instance.getShopifyClient().query(query).enqueue(new Function1() {
            @Override
            public Object invoke(Object rawResult) {
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                if (!isErrorIgnorable(result)) {
                    ApiLogger.logError(query, result, "Shopify", "getProducts", null);
                    callback.onProductsLoaded(null, null, null, null);
                    return Unit.INSTANCE;
                }
                final com.shopify.buy3.Storefront.ProductConnection connection = (com.shopify.buy3.Storefront.ProductConnection) ((com.shopify.buy3.Storefront.QueryRoot) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).get("products");
                List edges = connection.getEdges();
                if (edges.isEmpty()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty page: no products, with the page's has-next flag
                            callback.onProductsLoaded(new RealmList<>(), null, 0, connection.getPageInfo().getHasNextPage());
                        }
                    });
                } else {
                    ShopRepository.storeProducts(ProductMapper.mapProducts(edges),
                            new MainThreadActivityCallback(items, connection, activity, edges, filter, callback));
                }
                return Unit.INSTANCE;
            }
        });
    }

    /** Next page of the products matching a search query, appended to products. */
    public static void fetchCategoryProducts(Activity activity, String query, String collectionId, List collections, String cursor, FilterModel filter, ProductsCallback callback, RealmList products) {
        com.shopify.buy3.Storefront.QueryRootQuery request = com.shopify.buy3.Storefront.query(AppUtils.getQueryDirectives(), new CollectionQueryWriter(query, filter, cursor, 1));
        MatkitApplication.instance.getShopifyClient().query(request).enqueue(new Function1() {
            @Override
            public Object invoke(Object rawResult) {
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                if (isErrorIgnorable(result)) {
                    activity.runOnUiThread(new ProductCollectionTask(products, result, activity, query, collectionId, collections, filter, callback));
                } else {
                    ApiLogger.logError(request, result, "Shopify", "getProductsByQuery", null);
                    callback.onProductsLoaded(null, null, null, null);
                }
                return Unit.INSTANCE;
            }
        });
    }
}
