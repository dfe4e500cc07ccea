/*
 * Turns a finished Storefront product query into saved local products and reports the outcome
 * through a CountCallback. The kind field picks how the product is read from the response: a
 * single node, a top-level product field, or a list of nodes. A result is used when it is a
 * Success whose response has no errors, or whose errors ShopifyHelper.isErrorIgnorable accepts.
 * Otherwise the failure is logged with the query and the callback gets false. Saving goes through
 * ShopRepository, which reports back through a FlagCallbackAdapter wrapping the same callback.
 */
package app.callbacks;

import app.models.Product;
import app.tasks.CountCallback;
import app.tasks.ProductMapper;
import app.tasks.ShopRepository;
import com.shopify.buy3.Storefront.QueryRoot;
import com.shopify.buy3.Storefront.QueryRootQuery;
import com.shopify.buy3.Storefront.Node;
import com.shopify.buy3.Storefront;

import java.util.ArrayList;

public final class ProductResultSaveTask implements Runnable {

    // 0: product by id, 1: product by handle, anything else: products by ids
    private final int kind;
    /**
     * Only a Success is read, and its data is cast to QueryRoot.
     */
    private final com.shopify.buy3.GraphCallResult result;
    /**
     * Kept only so that ApiLogger can log the query together with the result when something fails.
     */
    private final QueryRootQuery query;
    /**
     * Gets false directly on each failure path here. On the save paths, the outcome comes through
     * FlagCallbackAdapter.
     */
    private final CountCallback callback;

    public ProductResultSaveTask(com.shopify.buy3.GraphCallResult result, QueryRootQuery query, CountCallback callback, int kind) {
        this.kind = kind;
        this.result = result;
        this.query = query;
        this.callback = callback;
    }

    /**
     * Every branch ends either in a single onComplete(false) or in a single repository save call.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // A response that has errors is still used when ShopifyHelper.isErrorIgnorable
                // accepts it. A non-success result is logged and reported as false.
                if (result instanceof com.shopify.buy3.GraphCallResult.Success &&
                    (!((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors || ShopifyHelper.isErrorIgnorable(result))) {
                    // The node is cast straight to Storefront.Product, so the query must have
                    // asked for a Product node. A null node is logged and reported as false.
                    final Storefront.Product product = (Storefront.Product) ((QueryRoot) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getNode();
                    if (product == null) {
                        ApiLogger.logError(query, result, "Shopify", "getShopifyProductById", null);
                        callback.onComplete(false);
                        return;
                    }
                    final Product mappedProduct = ProductMapper.toProduct(product);
                    // When ProductMapper returns null, nothing is saved and no error is logged;
                    // the callback only gets false.
                    if (mappedProduct == null) {
                        callback.onComplete(false);
                        return;
                    }
                    io.realm.Realm.getDefaultInstance();
                    ShopRepository.saveProduct(mappedProduct, new FlagCallbackAdapter(callback));
                    return;
                }

                ApiLogger.logError(query, result, "Shopify", "getShopifyProductById", null);
                callback.onComplete(false);
                return;
            }
            case 1: {
                if (result instanceof com.shopify.buy3.GraphCallResult.Success &&
                    (!((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors || ShopifyHelper.isErrorIgnorable(result))) {
                    // Reads the top-level product field instead of node, but then follows the same
                    // null, mapping and save steps as the by-id case.
                    final Storefront.Product product = (Storefront.Product) ((QueryRoot) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).get("product");
                    if (product == null) {
                        ApiLogger.logError(query, result, "Shopify", "getShopifyProductByHandle", null);
                        callback.onComplete(false);
                        return;
                    }
                    final Product mappedProduct = ProductMapper.toProduct(product);
                    if (mappedProduct == null) {
                        callback.onComplete(false);
                        return;
                    }
                    io.realm.Realm.getDefaultInstance();
                    ShopRepository.saveProduct(mappedProduct, new FlagCallbackAdapter(callback));
                    return;
                }

                ApiLogger.logError(query, result, "Shopify", "getShopifyProductByHandle", null);
                callback.onComplete(false);
                return;
            }
            default: {
                if (result instanceof com.shopify.buy3.GraphCallResult.Success &&
                    (!((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors || ShopifyHelper.isErrorIgnorable(result))) {
                    final ArrayList<Product> products = new ArrayList<>();
                    // Each non-null node is cast to Storefront.Product. Null nodes and products
                    // that ProductMapper rejects are skipped instead of failing the batch: four
                    // nodes with one null and one unmappable save two products, and an empty
                    // result still calls saveProducts with an empty list.
                    for (Node node : ((QueryRoot) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getNodes()) {
                        if (node != null) {
                            final Product mappedProduct = ProductMapper.toProduct((Storefront.Product) node);
                            if (mappedProduct != null) {
                                products.add(mappedProduct);
                            }
                        }
                    }
                    io.realm.Realm.getDefaultInstance();
                    ShopRepository.saveProducts(products, new FlagCallbackAdapter(callback));
                    return;
                }

                // Unlike the single-product cases, a usable list result never reports false
                // directly here, even when no product was mapped.
                ApiLogger.logError(query, result, "Shopify", "getShopifyProductsByIds", null);
                callback.onComplete(false);
            }
        }
    }
}
