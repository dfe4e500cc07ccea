/*
 * Finishes one of four Shopify result flows, chosen by mode, and always ends by calling the
 * callback it was given. The three Object fields hold the constructor arguments as passed, and run
 * casts them back to the types that mode implies. Modes 1 and 2 share saveProducts; mode 2 puts
 * its own listener in front of the controller. Mode 3 maps one collection into the caller's list
 * and saves it. In each path that saves, the callback waits for the repository save to finish.
 */
package app.callbacks;

import androidx.annotation.Nullable;

import app.callbacks.ApiLogger;
import app.callbacks.CheckoutStore;
import app.callbacks.ResultListener;
import app.callbacks.ShopifyHelper;
import app.models.Product;
import app.tasks.CountCallback;
import app.tasks.ProductMapper;
import app.tasks.ShopRepository;
import com.matkit.MatkitApplication;
import com.shopify.buy3.Storefront.CheckoutPayload;
import com.shopify.buy3.Storefront.CheckoutUserError;
import com.shopify.buy3.Storefront.QueryRoot;
import com.shopify.buy3.Storefront.Collection;
import com.shopify.buy3.Storefront.Mutation;
import com.shopify.buy3.Storefront.QueryRootQuery;
import com.shopify.buy3.Storefront.MutationQuery;
import com.shopify.buy3.Storefront.Checkout;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own main-thread follow-up of a few Shopify calls. The
 * constructor picks the mode: 0 checkout attributes update, 1 products (by ids or recommended),
 * 2 products for the data controller, 3 collection by handle.
 */
public final class ShopifyResultSaveTask implements Runnable {
    /**
     * Selects the branch in run; any value other than 0, 1 or 2 falls to the collection branch.
     */
    public final int mode;
    /**
     * Positional slots: in modes 0 and 1 first is the result, but in mode 2 first is the
     * controller and second the result.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /** Mode 0: the checkoutAttributesUpdateV2 result; the updated checkout is installed and reported. */
    public ShopifyResultSaveTask(com.shopify.buy3.GraphCallResult result, ResultListener callback, MutationQuery query) {
        this(0, result, callback, query);
    }

    /** Mode 1: product nodes are mapped, saved and then reported as a list. */
    public ShopifyResultSaveTask(com.shopify.buy3.GraphCallResult result, ResultListener callback, QueryRootQuery query) {
        this(1, result, callback, query);
    }

    /** Mode 2: as mode 1, then the controller refreshes; a failure goes to its listener. */
    public ShopifyResultSaveTask(ShopifyHelper controller, com.shopify.buy3.GraphCallResult result, QueryRootQuery query) {
        this(2, controller, result, query);
    }

    /** Mode 3: the collection is mapped into the list, the list saved, then the done flag. */
    public ShopifyResultSaveTask(com.shopify.buy3.GraphCallResult result, CountCallback callback, ArrayList collections) {
        this(3, result, callback, collections);
    }

    /**
     * Kept private so that only the typed public constructors set the mode, which keeps the casts
     * in run matching the stored types.
     */
    private ShopifyResultSaveTask(int mode, Object first, Object second, Object third) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                updateAttributes((com.shopify.buy3.GraphCallResult) first, (ResultListener) second, (MutationQuery) third);
                return;
            case 1:
                // Mode 1 stores the listener in second and the query in third, so they are passed
                // here in swapped order.
                saveProducts((com.shopify.buy3.GraphCallResult) first, (QueryRootQuery) third, (ResultListener) second);
                return;
            case 2: {
                final ShopifyHelper controller = (ShopifyHelper) first;
                // This listener uses only the flag; the product list that saveProducts reports is
                // dropped.
                saveProducts((com.shopify.buy3.GraphCallResult) second, (QueryRootQuery) third, new ResultListener() {
                    @Override
                    public void onResult(boolean ok, @Nullable Object... values) {
                        // Refreshes the controller, or hands the failure to its listener
                        if (ok) {
                            controller.onAllUpdated();
                        } else if (controller.listener != null) {
                            // The failure is reported with a new Exception, code 0 and a retry
                            // built from the controller's loader; with no listener, nothing is
                            // reported.
                            controller.listener.onConfigError(controller, new Exception(), 0, new ConfigLoadRetry(controller.loader));
                        }
                    }
                });
                return;
            }
            default: {
                final CountCallback callback = (CountCallback) second;
                ArrayList collections = (ArrayList) third;
                // The result is read as a Success; a null data is then handled below like a
                // missing collection.
                QueryRoot data = (QueryRoot) ((com.shopify.buy3.GraphCallResult.Success) first).response.data;
                Collection collection = data == null ? null : (Collection) data.get("collectionByHandle");
                // No collection means nothing is saved and the callback gets false.
                if (collection == null) {
                    callback.onComplete(false);
                    return;
                }
                // The new collection is added to the caller's list, so that list changes and every
                // element in it is saved, not only the new one.
                collections.add(ProductMapper.mapCollection(collection, MatkitApplication.instance.categoryList));
                ShopRepository.saveCollections(collections, new ResultListener() {
                    @Override
                    public void onResult(boolean ok, @Nullable Object... values) {
                        // Reports the save's done flag
                        callback.onComplete(ok);
                    }
                });
            }
        }
    }

    /**
     * Checks in order: a transport failure, GraphQL errors, checkout user errors, then any
     * exception while reading; each logs and reports false, and only the first three pass a
     * message.
     */
    private static void updateAttributes(com.shopify.buy3.GraphCallResult result, ResultListener callback, MutationQuery query) {
        if (!(result instanceof com.shopify.buy3.GraphCallResult.Success)) {
            ApiLogger.logError(query, result, "Shopify", "updateCheckoutAttributes", null);
            // Any result that is not a Success is cast to Failure to read its error message.
            callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Failure) result).error.getMessage());
            return;
        }
        try {
            com.shopify.buy3.GraphCallResult.GraphResponse response = ((com.shopify.buy3.GraphCallResult.Success) result).response;
            if (response.hasErrors) {
                ApiLogger.logError(query, result, "Shopify", "updateCheckoutAttributes", null);
                callback.onResult(false, response.errors.get(0).message);
                return;
            }
            CheckoutPayload payload = ((Mutation) response.data).getCheckoutAttributesUpdateV2();
            // Only the first user error's message is reported, even when there are several.
            List errors = (List) payload.get("checkoutUserErrors");
            if (!errors.isEmpty()) {
                ApiLogger.logError(query, result, "Shopify", "updateCheckoutAttributes", null);
                callback.onResult(false, ((CheckoutUserError) errors.get(0)).getMessage());
                return;
            }
            Checkout checkout = (Checkout) payload.get("checkout");
            // The checkout is stored, then made the app's current checkout, and only then
            // reported, so the listener sees state that is already updated.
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
    private static void saveProducts(com.shopify.buy3.GraphCallResult result, QueryRootQuery query, final ResultListener done) {
        // A Failure gives a null response, which leads to the false path below.
        com.shopify.buy3.GraphCallResult.GraphResponse response = result instanceof com.shopify.buy3.GraphCallResult.Success ? ((com.shopify.buy3.GraphCallResult.Success) result).response : null;
        QueryRoot data = response == null ? null : (QueryRoot) response.data;
        // getNodes takes precedence; productRecommendations is read only when getNodes is null, as
        // for a recommendations query.
        List<?> nodes = data == null ? null : data.getNodes() != null ? data.getNodes() : (List<?>) data.get("productRecommendations");
        if (nodes == null) {
            // The same log tag is used whether ids or recommendations were asked for.
            ApiLogger.logError(query, result, "Shopify", "getShopifyProductsByIds", null);
            done.onResult(false);
            return;
        }
        // Held as final so that the callback reports the same mapped list that was saved.
        final ArrayList<Product> products = ProductMapper.mapNodes(nodes);
        ShopRepository.saveProducts(products, new ResultListener() {
            @Override
            public void onResult(boolean ok, @Nullable Object... values) {
                // Reports the save's flag with the mapped products
                done.onResult(ok, products);
            }
        });
    }
}
