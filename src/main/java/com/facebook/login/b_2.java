package com.facebook.login;

import androidx.annotation.Nullable;

import app.callbacks.ApiLogger;
import app.callbacks.CheckoutStore;
import app.callbacks.ResultCallback2;
import app.callbacks.ShopifyHelper;
import app.models.Product;
import app.tasks.CountCallback;
import app.tasks.ProductMapper;
import app.tasks.ShopRepository;
import com.matkit.MatkitApplication;
import com.shopify.buy3.b_2.c2_2;
import com.shopify.buy3.b_2.e2_2;
import com.shopify.buy3.b_2.e8_2;
import com.shopify.buy3.b_2.f2_2;
import com.shopify.buy3.b_2.f6_2;
import com.shopify.buy3.b_2.f8_2;
import com.shopify.buy3.b_2.g6_2;
import com.shopify.buy3.b_2.x0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own main-thread follow-up of a few Shopify calls (not the Facebook SDK). The
 * constructor picks the mode: 0 checkout attributes update, 1 products (by ids or recommended),
 * 2 products for the data controller, 3 collection by handle.
 */
public final class b_2 implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /** Mode 0: the checkoutAttributesUpdateV2 result; the updated checkout is installed and reported. */
    public b_2(o8.b_2 result, ResultCallback2 callback, g6_2 query) {
        this(0, result, callback, query);
    }

    /** Mode 1: product nodes are mapped, saved and then reported as a list. */
    public b_2(o8.b_2 result, ResultCallback2 callback, f8_2 query) {
        this(1, result, callback, query);
    }

    /** Mode 2: as mode 1, then the controller refreshes; a failure goes to its listener. */
    public b_2(ShopifyHelper controller, o8.b_2 result, f8_2 query) {
        this(2, controller, result, query);
    }

    /** Mode 3: the collection is mapped into the list, the list saved, then the done flag. */
    public b_2(o8.b_2 result, CountCallback callback, ArrayList collections) {
        this(3, result, callback, collections);
    }

    private b_2(int mode, Object first, Object second, Object third) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                updateAttributes((o8.b_2) first, (ResultCallback2) second, (g6_2) third);
                return;
            case 1:
                saveProducts((o8.b_2) first, (f8_2) third, (ResultCallback2) second);
                return;
            case 2: {
                final ShopifyHelper controller = (ShopifyHelper) first;
                saveProducts((o8.b_2) second, (f8_2) third, new ResultCallback2() {
                    @Override
                    public void onResult(boolean ok, @Nullable Object... values) {
                        // Refreshes the controller, or hands the failure to its listener
                        if (ok) {
                            controller.onAllUpdated();
                        } else if (controller.listener != null) {
                            c_2.a(controller, controller.listener, controller, new Exception(), 0);
                        }
                    }
                });
                return;
            }
            default: {
                final CountCallback callback = (CountCallback) second;
                ArrayList collections = (ArrayList) third;
                e8_2 data = (e8_2) ((o8.b_2.b_3) first).a.b;
                f2_2 collection = data == null ? null : (f2_2) data.e("collectionByHandle");
                if (collection == null) {
                    callback.onComplete(false);
                    return;
                }
                collections.add(ProductMapper.mapCollection(collection, MatkitApplication.instance.categoryList));
                ShopRepository.saveCollections(collections, new ResultCallback2() {
                    @Override
                    public void onResult(boolean ok, @Nullable Object... values) {
                        // Reports the save's done flag
                        callback.onComplete(ok);
                    }
                });
            }
        }
    }

    private static void updateAttributes(o8.b_2 result, ResultCallback2 callback, g6_2 query) {
        if (!(result instanceof o8.b_2.b_3)) {
            ApiLogger.logError(query, result, "Shopify", "updateCheckoutAttributes", null);
            callback.onResult(false, ((o8.b_2.a_2) result).a.getMessage());
            return;
        }
        try {
            o8.b_2.Response response = ((o8.b_2.b_3) result).a;
            if (response.a) {
                ApiLogger.logError(query, result, "Shopify", "updateCheckoutAttributes", null);
                callback.onResult(false, ((r8.d_2) response.c.get(0)).a);
                return;
            }
            c2_2 payload = ((f6_2) response.b).n();
            List errors = (List) payload.e("checkoutUserErrors");
            if (!errors.isEmpty()) {
                ApiLogger.logError(query, result, "Shopify", "updateCheckoutAttributes", null);
                callback.onResult(false, ((e2_2) errors.get(0)).n());
                return;
            }
            x0_2 checkout = (x0_2) payload.e("checkout");
            CheckoutStore.save(checkout);
            MatkitApplication.instance.checkout = checkout;
            callback.onResult(true, checkout);
        } catch (Exception e) {
            ApiLogger.logError(query, result, "Shopify", "updateCheckoutAttributes", null);
            callback.onResult(false);
        }
    }

    /**
     * Maps the product nodes (or recommendations) of a query result, saves them, then reports (ok,
     * list). A result that carries the nodes is used even when it also has errors.
     */
    private static void saveProducts(o8.b_2 result, f8_2 query, final ResultCallback2 done) {
        o8.b_2.Response response = result instanceof o8.b_2.b_3 ? ((o8.b_2.b_3) result).a : null;
        e8_2 data = response == null ? null : (e8_2) response.b;
        List<?> nodes = data == null ? null : data.r() != null ? data.r() : (List<?>) data.e("productRecommendations");
        if (nodes == null) {
            ApiLogger.logError(query, result, "Shopify", "getShopifyProductsByIds", null);
            done.onResult(false);
            return;
        }
        final ArrayList<Product> products = ProductMapper.mapNodes(nodes);
        ShopRepository.saveProducts(products, new ResultCallback2() {
            @Override
            public void onResult(boolean ok, @Nullable Object... values) {
                // Reports the save's flag with the mapped products
                done.onResult(ok, products);
            }
        });
    }
}
