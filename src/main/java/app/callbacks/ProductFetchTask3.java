package app.callbacks;

import app.models.Product;
import app.tasks.CountCallback;
import app.tasks.ProductMapper;
import app.tasks.ShopRepository;
import com.shopify.buy3.b_2.e8_2;
import com.shopify.buy3.b_2.f8_2;
import com.shopify.buy3.b_2.i6_2;
import com.shopify.buy3.b_2.k7_2;

import java.util.ArrayList;

/**
 * Handles one GraphQL response for the request picked by kind. Each failure path reports false
 * directly. A mapped result is handed to ShopRepository with an adapter wrapping callback.
 */
public final class ProductFetchTask3 implements Runnable {

    // 0: product by id, 1: product by handle, anything else: products by ids
    private final int kind;
    private final o8.b_2 result;
    private final f8_2 query;
    private final CountCallback callback;

    public ProductFetchTask3(o8.b_2 result, f8_2 query, CountCallback callback, int kind) {
        this.kind = kind;
        this.result = result;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // A response that has errors is still used when ShopifyHelper.isErrorIgnorable
                // accepts it. A non-success result is logged and reported as false.
                if (result instanceof o8.b_2.b_3 &&
                    (!((o8.b_2.b_3) result).a.a || ShopifyHelper.isErrorIgnorable(result))) {
                    final k7_2 product = (k7_2) ((e8_2) ((o8.b_2.b_3) result).a.b).q();
                    if (product == null) {
                        ApiLogger.logError(query, result, "Shopify", "getShopifyProductById", null);
                        callback.onComplete(false);
                        return;
                    }
                    final Product p = ProductMapper.toProduct(product);
                    // A product that maps to null is reported as false without logging, unlike a
                    // missing product.
                    if (p == null) {
                        callback.onComplete(false);
                        return;
                    }
                    // Called right before the save in all three branches; keep it ahead of the
                    // ShopRepository call.
                    io.realm.n0_2.b0();
                    ShopRepository.saveProduct(p, new FlagCallbackAdapter(callback));
                    return;
                }

                ApiLogger.logError(query, result, "Shopify", "getShopifyProductById", null);
                callback.onComplete(false);
                return;
            }
            case 1: {
                if (result instanceof o8.b_2.b_3 &&
                    (!((o8.b_2.b_3) result).a.a || ShopifyHelper.isErrorIgnorable(result))) {
                    // Here the product is read by the "product" key, unlike the by-id branch.
                    final k7_2 product = (k7_2) ((e8_2) ((o8.b_2.b_3) result).a.b).e("product");
                    if (product == null) {
                        ApiLogger.logError(query, result, "Shopify", "getShopifyProductByHandle", null);
                        callback.onComplete(false);
                        return;
                    }
                    final Product p = ProductMapper.toProduct(product);
                    if (p == null) {
                        callback.onComplete(false);
                        return;
                    }
                    io.realm.n0_2.b0();
                    ShopRepository.saveProduct(p, new FlagCallbackAdapter(callback));
                    return;
                }

                ApiLogger.logError(query, result, "Shopify", "getShopifyProductByHandle", null);
                callback.onComplete(false);
                return;
            }
            // Any kind other than 0 or 1 lands here.
            default: {
                if (result instanceof o8.b_2.b_3 &&
                    (!((o8.b_2.b_3) result).a.a || ShopifyHelper.isErrorIgnorable(result))) {
                    final ArrayList<Product> products = new ArrayList<>();
                    // Null nodes and nodes that map to null are dropped. The saved list can
                    // therefore be shorter than the request, or even empty, and an empty list is
                    // still saved.
                    for (i6_2 node : ((e8_2) ((o8.b_2.b_3) result).a.b).r()) {
                        if (node != null) {
                            final Product p = ProductMapper.toProduct((k7_2) node);
                            if (p != null) {
                                products.add(p);
                            }
                        }
                    }
                    io.realm.n0_2.b0();
                    ShopRepository.saveProducts(products, new FlagCallbackAdapter(callback));
                    return;
                }

                ApiLogger.logError(query, result, "Shopify", "getShopifyProductsByIds", null);
                callback.onComplete(false);
            }
        }
    }
}
