/*
 * Static entry points that build Storefront GraphQL queries and mutations and enqueue them on the
 * application's shared Shopify client. Each request is paired with a result handler whose integer
 * mode selects how that handler treats the response. Checkout calls depend on
 * MatkitApplication.instance.checkout, and several of them start initCheckout and send nothing
 * when it is null. fetchProductsInBatches splits long id lists into chunks whose handlers share
 * one counter to detect completion. fetchDeliveryOptions sends a Volley JSON request instead, and
 * updateDiscountState writes discount flags into the application instance.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import collectiondefs.CollectionHandleDefinition;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import createdefs.CheckoutInputDefinition;
import app.tasks.CountCallback;
import database.RealmHelper;
import com.shopify.buy3.QueryGraphCall;
import com.shopify.buy3.RetryHandler;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Input;
import graphql.QueryDirective;
import handledefs.StringArgDefinition;
import helpers.MapUtils;
import mutationdefs.IdInputMutationDefinition;
import nodedefs.CollectionNodesDefinition;
import nodedefs.ProductNodesDefinition;
import querydefs.ShopDefinition;
import com.matkit.base.R;
import updatedefs.CheckoutMutationDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ShopifyQueries {
    /**
     * Sent as the x-shopify-checkout-version header in fetchDeliveryOptions.
     */
    public static final String SHOPIFY_API_VERSION = "2019-03-18";
    /**
     * Used as the retry delay, in milliseconds, in fetchWithTimeout.
     */
    public static final int TIMEOUT_LIMIT = 800;

    /**
     * This goes through mutate rather than query. The result goes to CreateCheckoutHandler in mode
     * 0.
     */
    public static void fetchCollectionByHandle(String handle, ResultListener callback) {
        handledefs.CustomerStringArgDefinition query = new handledefs.CustomerStringArgDefinition(handle, 2);
        com.shopify.buy3.Storefront.MutationQuery request = com.shopify.buy3.Storefront.mutation(Collections.emptyList(), query);

        MatkitApplication.instance.getShopifyClient()
                .mutate(request)
                .enqueue(new CreateCheckoutHandler(callback, request, 0));
    }


    /**
     * Checks the network first, then the checkout. No network is reported through onResult with a
     * localized message, and no checkout through onComplete(false). Neither case sends a request,
     * and unlike buildShopQuery this method does not start initCheckout.
     */
    public static void fetchProduct(final Activity activity, String productIdentifier, boolean b, AsyncCallback callback) {
        if (!AppUtils.isNetworkAvailable(activity)){
            callback.onResult(false, MatkitApplication.instance.getResources().getString(R.string.application_alert_message_no_internet_content));
            return;
        }
        if (MatkitApplication.instance.checkout == null) {
            callback.onComplete(false);
            return;
        }
        com.shopify.buy3.Storefront.MutationQuery queryRequest;
        // The flag picks the definition: false builds a CustomerStringArgDefinition with variant
        // 3, true a StringArgDefinition with variant 2.
        if (!b) {
            queryRequest = com.shopify.buy3.Storefront.mutation(AppUtils.getQueryDirectives(),
                    new handledefs.CustomerStringArgDefinition(productIdentifier, 3));
        } else {
            queryRequest = com.shopify.buy3.Storefront.mutation(AppUtils.getQueryDirectives(),
                    new StringArgDefinition(productIdentifier, 2));
        }

        MatkitApplication.instance.getShopifyClient()
                .mutate(queryRequest)
                .enqueue(new CheckoutAction(queryRequest, activity, callback));
    }

    public static void fetchWithTimeout(Context context, AsyncCallback callback) {
        com.shopify.buy3.Storefront.QueryRootQuery shopQuery = buildShopQuery();
        // With no checkout there is no query to send: initCheckout has started and the caller
        // hears false at once.
        if (shopQuery == null) {
            callback.onComplete(false);
            return;
        }
        QueryGraphCall call = MatkitApplication.instance.getShopifyClient()
                .query(shopQuery);
        // retry setup with an 800 ms delay, configured by the handler
        ShopifyResultHandler retryConfiguration = new ShopifyResultHandler(callback, 1);
        RetryHandler.Builder retryBuilder = new RetryHandler.Builder<>(
                (long) TIMEOUT_LIMIT,
                TimeUnit.MILLISECONDS,
                null);
        // The builder is passed to the handler's invoke before build(), so whatever invoke sets on
        // it is part of the built retry handler.
        retryConfiguration.invoke(retryBuilder);
        // The response goes to ShopifyResponseHandler, not to the ShopifyResultHandler used only
        // to configure the retries.
        call.enqueueWithRetry(null, retryBuilder.build(),
                new ShopifyResponseHandler(callback, context));
    }

    /**
     * Callers must handle null: it is returned, after initCheckout starts, whenever there is no
     * current checkout.
     */
    public static com.shopify.buy3.Storefront.QueryRootQuery buildShopQuery() {
        if (MatkitApplication.instance.checkout == null) {
            MatkitApplication.instance.initCheckout();
            return null;
        }
        return com.shopify.buy3.Storefront.query(AppUtils.getQueryDirectives(), ShopDefinition.INSTANCE);
    }

    /**
     * Only builds the mutation from the id and card payment input; nothing is sent here.
     */
    public static com.shopify.buy3.Storefront.MutationQuery buildMutation(ID id, com.shopify.buy3.Storefront.CreditCardPaymentInputV2 request) {
        return com.shopify.buy3.Storefront.mutation(AppUtils.getQueryDirectives(),
                new IdInputMutationDefinition(id, request));
    }


    /**
     * Only builds the query. fetchProductById sends the same definition with variant 0 instead of
     * 2.
     */
    public static com.shopify.buy3.Storefront.QueryRootQuery buildProductQuery(ID id) {
        return com.shopify.buy3.Storefront.query(AppUtils.getQueryDirectives(),
                new GiftCardRemoveRequest(id, 2));
    }

    /**
     * Submits cart items to checkout
     */
    public static void submitCartItems(ResultListener callback) {
        List<com.shopify.buy3.Storefront.CheckoutLineItemInput> cartItems = new ArrayList<>();
        LinkedHashMap<String, Integer> cart = MatkitApplication.instance.getCartItems();
        // Iteration follows the LinkedHashMap insertion order. A cart of A:2, B:0, C:1 becomes
        // line items A×2 then C×1, with B skipped because its quantity is below 1.
        for (String id : cart.keySet()) {
            Integer quantity = cart.get(id);
            if (quantity.intValue() < 1) {
                continue;
            }
            cartItems.add(new com.shopify.buy3.Storefront.CheckoutLineItemInput(quantity.intValue(), new ID(id)));
        }
        com.shopify.buy3.Storefront.CheckoutCreateInput checkoutInput = new com.shopify.buy3.Storefront.CheckoutCreateInput();
        // The buyer's country is the app's current country, converted through
        // CountryCode.fromGraphQl.
        checkoutInput.buyerIdentity = Input.of(new com.shopify.buy3.Storefront.CheckoutBuyerIdentityInput(com.shopify.buy3.Storefront.CountryCode.fromGraphQl(
                MatkitApplication.instance.getCountry().code
        )));
        //add existing line items
        checkoutInput.lineItems = Input.ofList(cartItems);

        com.shopify.buy3.Storefront.MutationQuery request = com.shopify.buy3.Storefront.mutation(AppUtils.getQueryDirectives(),
                new CheckoutInputDefinition(checkoutInput));
        // This call uses the (request, callback, mode) constructor with mode 1, while
        // fetchCollectionByHandle uses (callback, request, mode) with mode 0.
        MatkitApplication.instance.getShopifyClient()
                .mutate(request)
                .enqueue(new CreateCheckoutHandler(request, callback, 1));
    }

    /**
     * Sends a mutation asynchronously
     */
    public static void sendMutation(com.shopify.buy3.Storefront.MutationQuery mutation, AsyncCallback callback) {
        // Differs from sendMutationAsync and sendMutationSilently only in the mode given to
        // ShopifyCallbackHandler: 10 here, 11 and 3 there. The handler alone decides how each
        // result is treated.
        MatkitApplication.instance.getShopifyClient()
                .mutate(mutation)
                .enqueue(new ShopifyCallbackHandler(mutation, callback, 10));
    }

    /**
     * Sends a mutation asynchronously
     */
    public static void sendMutationAsync(com.shopify.buy3.Storefront.MutationQuery mutation, AsyncCallback callback) {
        MatkitApplication.instance.getShopifyClient()
                .mutate(mutation)
                .enqueue(new ShopifyCallbackHandler(mutation, callback, 11));
    }

    public static void fetchPageByKeys(String namespace, String key, AsyncCallback callback) {
        // Queries by namespace and key with KeyQueryDefinition variant 0; ShopifyQueryHandler
        // receives the result in mode 0.
        com.shopify.buy3.Storefront.QueryRootQuery query = com.shopify.buy3.Storefront.query(AppUtils.getQueryDirectives(), new KeyQueryDefinition(
                namespace, key, 0
        ));
        MatkitApplication.instance.getShopifyClient()
                .query(query)
                .enqueue(new ShopifyQueryHandler(callback, 0));
    }


    public static void fetchResourceById(String resourceId, AsyncCallback callback) {
        com.shopify.buy3.Storefront.QueryRootQuery query = com.shopify.buy3.Storefront.query(AppUtils.getQueryDirectives(),
                new StringArgDefinition(resourceId, 1));
        // ShopifyResultHandler is the same class fetchWithTimeout uses, in mode 1, to configure
        // retries. Here it handles the response directly in mode 0.
        MatkitApplication.instance.getShopifyClient()
                .query(query)
                .enqueue(new ShopifyResultHandler(callback, 0));
    }


    /**
     * executes GraphCall instance to fetch collection
     */
    public static void fetchCollectionsList(String handle, CountCallback callback) {
        // The empty list is passed to CollectionFetchCallback in mode 0, which hands it to
        // ShopifyResultSaveTask.
        final ArrayList collections = new ArrayList();
        final com.shopify.buy3.Storefront.QueryRootQuery query = com.shopify.buy3.Storefront.query(AppUtils.getQueryDirectives(),
                new CollectionHandleDefinition(handle, 1));

        MatkitApplication.instance.getShopifyClient()
                .query(query)
                .enqueue(new CollectionFetchCallback(query, callback, collections, 0));
    }

    /**
     * fetches nodes for the given ids, in batches when there are more than 50
     */
    public static void fetchProductsInBatches(ArrayList<String> ids, CountCallback callback) {
        /**
         * Perform fetch in background
         */
        if (ids != null && ids.size() > 0) {
            final ArrayList<ID> graphIds = new ArrayList();
            for (final String item : ids) {
                graphIds.add(new ID(item));
            }

            /**
             * If there are more than 50 ids then split them into evenly sized chunks
             */

            if (graphIds.size() > 50) {
                // Worked case for 101 ids: 101/50 = 2, and the remainder 1 raises this to 3
                // chunks. splitSize is then 101/3 = 33, giving chunks [0,33), [33,66) and
                // [66,101), so the last one holds 35.
                int splitsCount = graphIds.size() / 50;
                if (graphIds.size() % 50 > 0) splitsCount++;
                int splitSize = graphIds.size() / splitsCount;

                // One counter is shared by every chunk's CollectionsByIdsCallback, with
                // splitsCount as the total, so completion is detected only after every chunk has
                // been counted.
                AtomicInteger count = new AtomicInteger();

                for (int splitIndex = 0; splitIndex < splitsCount; splitIndex++) {
                    // Each chunk gets its own responses list, so chunks do not share collected
                    // results.
                    final ArrayList responses = new ArrayList<>();
                    // the last chunk also takes the ids left over by the integer division
                    int splitEnd = splitIndex == splitsCount - 1 ? graphIds.size()
                            : Math.min(splitSize * (splitIndex + 1), graphIds.size());
                    // subList is a view of graphIds, not a copy, so graphIds must not change while the
                    // chunks are in use.
                    List<ID> chunkIds = graphIds.subList(splitIndex * splitSize, splitEnd);
                    // query with the shop's directives, selecting nodes by id
                    List<QueryDirective> directives = AppUtils.getQueryDirectives();
                    // The query text is assembled by hand in one StringBuilder. It starts as
                    // "query" plus each directive and " {", QueryRootQuery and nodes() append
                    // their fields to the same builder, and the closing brace must come after
                    // nodes().
                    StringBuilder builder = new StringBuilder("query");
                    for (QueryDirective directive : directives) {
                        builder.append(" " + directive.toString());
                    }
                    builder.append(" {");
                    final com.shopify.buy3.Storefront.QueryRootQuery query = new com.shopify.buy3.Storefront.QueryRootQuery(builder);
                    query.nodes(chunkIds, ProductNodesDefinition.INSTANCE);
                    builder.append('}');

                    MatkitApplication.instance.getShopifyClient()
                            .query(query)
                            .enqueue(new CollectionsByIdsCallback(query, count, splitsCount, callback, responses));
                }
            } else {
                // Exactly 50 ids or fewer take this single-request path. It selects
                // CollectionNodesDefinition, while the chunks above select ProductNodesDefinition,
                // and its result goes to CollectionFetchCallback in mode 1.
                final ArrayList collections = new ArrayList();
                // query with the shop's directives, selecting nodes by id
                List<QueryDirective> directives = AppUtils.getQueryDirectives();
                StringBuilder builder = new StringBuilder("query");
                for (QueryDirective directive : directives) {
                    builder.append(" " + directive.toString());
                }
                builder.append(" {");
                final com.shopify.buy3.Storefront.QueryRootQuery query = new com.shopify.buy3.Storefront.QueryRootQuery(builder);
                query.nodes(graphIds, CollectionNodesDefinition.INSTANCE);
                builder.append('}');

                MatkitApplication.instance.getShopifyClient()
                        .query(query)
                        .enqueue(new CollectionFetchCallback(query, callback, collections, 1));
            }
        } else {
            // A null or empty id list completes at once with true and sends nothing.
            callback.onComplete(true);
        }

    }

    /**
     * Performs a query for the given identifier
     */
    public static void fetchByIdentifier(String identifier, AsyncCallback callback) {
        // A null identifier is reported through onResult(false, …) without sending a request;
        // otherwise ShopifyCallbackInvoker receives the result in mode 1.
        if (identifier == null) {
            callback.onResult(false, "");
            return;
        }
        final com.shopify.buy3.Storefront.QueryRootQuery query = com.shopify.buy3.Storefront.query(AppUtils.getQueryDirectives(),
                new handledefs.CustomerStringArgDefinition(identifier, 1));
        MatkitApplication.instance.getShopifyClient()
                .query(query)
                .enqueue(new ShopifyCallbackInvoker(query, callback, 1));
    }

    /**
     * Fetch delivery options for a checkout
     */
    public static void fetchDeliveryOptions(Context context, ResultListener callback) {
        // The app's shared RequestQueue.
        RequestQueue queue = SearchApi.getRequestQueue();
        // A current checkout must exist, because its id is read directly to derive the token in
        // the URL. The shop domain comes from the stored shop config.
        String url = "https://" +
                RealmHelper.getShopConfig(io.realm.Realm.getDefaultInstance()).getShopDomain() +
                "/api/checkouts/" +
                AppUtils.getCheckoutToken(MatkitApplication.instance.checkout.getId()) +
                "/delivery_options.json";

        // Request a JSON response from the URL.
        JsonObjectRequest deliveryRequest = new JsonObjectRequest(
                Request.Method.GET, url, (org.json.JSONObject) null,
                new DeliveryOptionsListener(callback, 0),
                new DeliveryOptionsListener(callback, 0)) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() {
                // Volley calls getHeaders when it sends the request, so the access token is read
                // from Realm at send time, not when the request is built.
                HashMap<String, String> headers = MapUtils.mapOf("content-type", "application/json"
                        , "accepts", "*/*");
                headers.put("x-shopify-checkout-version", SHOPIFY_API_VERSION);
                headers.put("X-Shopify-Storefront-Access-Token", RealmHelper.getShopConfig(io.realm.Realm.getDefaultInstance()).getStorefrontAccessToken());
                return headers;
            }
        };
        // Add the request to the RequestQueue.
        queue.add(deliveryRequest);
    }

    /**
     * fetches products by their ids
     */
    public static void fetchProductsByIds(ArrayList<String> ids, AsyncCallback callback) {
        /**
         * Perform fetch in background
         */
        final ArrayList<ID> graphIds = new ArrayList();
        // ids must be non-null, since it is iterated directly. All ids go into one query with no
        // batching, unlike fetchProductsInBatches.
        for (final String item : ids) {
            graphIds.add(new ID(item));
        }
        // query with the shop's directives, selecting nodes by id
        List<QueryDirective> directives = AppUtils.getQueryDirectives();
        StringBuilder builder = new StringBuilder("query");
        for (QueryDirective directive : directives) {
            builder.append(" " + directive.toString());
        }
        builder.append(" {");
        final com.shopify.buy3.Storefront.QueryRootQuery query = new com.shopify.buy3.Storefront.QueryRootQuery(builder);
        query.nodes(graphIds, ProductNodesDefinition.INSTANCE);
        builder.append('}');
        // This uses the (callback, query) constructor of ShopifyCallbackInvoker, with no mode
        // argument.
        MatkitApplication.instance.getShopifyClient()
                .query(query)
                .enqueue(new ShopifyCallbackInvoker(callback, query));
    }

    public static void fetchProductById(ID productId, AsyncCallback callback) {
        // Same GiftCardRemoveRequest definition as buildProductQuery but with variant 0;
        // ShopifyCallbackInvoker receives the result in mode 0.
        com.shopify.buy3.Storefront.QueryRootQuery query = com.shopify.buy3.Storefront.query(AppUtils.getQueryDirectives(), new GiftCardRemoveRequest(productId, 0));
        MatkitApplication.instance.getShopifyClient()
                .query(query)
                .enqueue(new ShopifyCallbackInvoker(query, callback, 0));
    }

    public static void updateCheckoutAttributes(String key, String value, AsyncCallback callback) {
        // Sends one key/value attribute per call; the handler is built with the (callback,
        // request) constructor.
        com.shopify.buy3.Storefront.AttributeInput attributeInput = new com.shopify.buy3.Storefront.AttributeInput(key, value);
        com.shopify.buy3.Storefront.MutationQuery request = com.shopify.buy3.Storefront.mutation(AppUtils.getQueryDirectives(),
                new CheckoutMutationDefinition(attributeInput));

        MatkitApplication.instance.getShopifyClient()
                .mutate(request)
                .enqueue(new ShopifyCallbackHandler(callback, request));
    }

    public static void sendShopRequest(com.shopify.buy3.Storefront.MailingAddress address, final AsyncCallback asyncCallback) {
        ID addressId = address.getId();
        String authToken;
        // The token is the stored customer's access token, or an empty string when no customer is
        // stored. Either way the mutation is sent, with the address id, and handled in mode 1.
        if (RealmHelper.getCustomer(io.realm.Realm.getDefaultInstance()) != null) {
            authToken = RealmHelper.getCustomer(io.realm.Realm.getDefaultInstance()).getAccessToken();
        } else {
            authToken = "";
        }

        com.shopify.buy3.Storefront.MutationQuery mutation = com.shopify.buy3.Storefront.mutation(
                AppUtils.getQueryDirectives(),
                new CustomerAddressMutation(
                        authToken,
                        addressId));
        MatkitApplication.instance.getShopifyClient()
                .mutate(mutation)
                .enqueue(new ShopifyCallbackHandler(mutation, asyncCallback, 1));
    }

    public static void updateDiscountState(com.shopify.buy3.Storefront.Checkout checkout) {
        // With no discount applications the method returns at once, and both flags keep their
        // previous values.
        if (checkout.getDiscountApplications().getEdges().isEmpty()) return;
        // Only the first discount application is read; automaticDiscount is true exactly when its
        // GraphQL type name is AutomaticDiscountApplication.
        if (checkout.getDiscountApplications().getEdges().get(0).getNode().getGraphQlTypeName().equals("AutomaticDiscountApplication")) {
            MatkitApplication.instance.automaticDiscount = true;
        } else {
            MatkitApplication.instance.automaticDiscount = false;
        }
        com.shopify.buy3.Storefront.PricingValue target = checkout.getDiscountApplications().getEdges().get(0).getNode().getValue();
        // For a shipping-line target the flag comes from the application's applicable field.
        // Otherwise a percentage or money value sets it false, and any other value type leaves it
        // unchanged.
        if (checkout.getDiscountApplications().getEdges().get(0).getNode().getTargetType().toString().equals("SHIPPING_LINE")) {
            if ((boolean) ((com.shopify.buy3.Storefront.DiscountCodeApplication) checkout.getDiscountApplications().getEdges().get(0).getNode()).get(
                    "applicable")) {
                MatkitApplication.instance.shippingDiscountApplicable = true;
            } else {
                MatkitApplication.instance.shippingDiscountApplicable = false;
            }

        } else if (target instanceof com.shopify.buy3.Storefront.PricingPercentageValue) {
            MatkitApplication.instance.shippingDiscountApplicable = false;
        } else if (target instanceof com.shopify.buy3.Storefront.MoneyV2) {
            MatkitApplication.instance.shippingDiscountApplicable = false;
        }
    }

    /**
     * Called when a new checkout carries discount applications: marks that and updates the
     * discount flags from them.
     */
    public static void applyCustomAttributes(com.shopify.buy3.Storefront.Checkout checkout) {
        // The flag is set before the discount state is read, and stays true even when the checkout
        // has no discount applications.
        MatkitApplication.instance.hasCustomAttributes = true;
        updateDiscountState(checkout);
    }

    /**
     * Sends a mutation for the given checkout id
     */
    public static void fetchCheckoutByToken(String checkoutId, AsyncCallback callback) {
        // With no checkout, initCheckout starts and the method returns without calling the
        // callback. Otherwise the handler receives the result in mode 9 through
        // enqueueWithHandler.
        if (MatkitApplication.instance.checkout == null) {
            MatkitApplication.instance.initCheckout();
            return;
        }
        com.shopify.buy3.Storefront.MutationQuery query = com.shopify.buy3.Storefront.mutation(AppUtils.getQueryDirectives(),
                new StringArgDefinition(checkoutId, 4));
        MatkitApplication.instance.getShopifyClient()
                .mutate(query)
                .enqueueWithHandler(null, new ShopifyCallbackHandler(query, callback, 9));
    }


    /**
     * Sends a mutation for the given domain name
     */
    public static void fetchShopByDomain(String domainName, AsyncCallback callback) {
        // Uses CustomerStringArgDefinition variant 7, with ShopifyCallbackHandler mode 13.
        com.shopify.buy3.Storefront.MutationQuery query = com.shopify.buy3.Storefront.mutation(AppUtils.getQueryDirectives(),
                new handledefs.CustomerStringArgDefinition(domainName, 7));
        MatkitApplication.instance.getShopifyClient()
                .mutate(query)
                .enqueue(new ShopifyCallbackHandler(query, callback, 13));
    }

    /**
     * Sends a mutation asynchronously
     */
    public static void sendMutationSilently(com.shopify.buy3.Storefront.MutationQuery mutation, AsyncCallback asyncCallback) {
        MatkitApplication.instance.getShopifyClient()
                .mutate(mutation)
                .enqueue(new ShopifyCallbackHandler(mutation, asyncCallback, 3));
    }

    public static void submitCheckoutUpdate(com.shopify.buy3.Storefront.ShippingRate input, AsyncCallback callback) {
        com.shopify.buy3.Storefront.MutationQuery query = null;
        // As in fetchCheckoutByToken, a missing checkout leaves query null, so nothing is sent and
        // the callback is not called. The shipping-rate update is handled in mode 7.
        if (MatkitApplication.instance.checkout == null) {
            MatkitApplication.instance.initCheckout();
        } else {
            query = com.shopify.buy3.Storefront.mutation(AppUtils.getQueryDirectives(), new CheckoutMutationDefinition(input));
        }
        if (query != null) {
            MatkitApplication.instance.getShopifyClient()
                    .mutate(query)
                    .enqueueWithHandler(null, new ShopifyCallbackHandler(query, callback, 7));
        }
    }

    @NonNull
    public static com.shopify.buy3.Storefront.MutationQuery buildCheckoutRequest(com.shopify.buy3.Storefront.MailingAddressInput input) {
        // If a checkout exists and getRequiresShipping() is non-null and false, a CheckoutInputDefinition is built.
        // With no checkout, initCheckout starts and null is returned. In every other case a
        // CheckoutMutationDefinition is built.
        if (MatkitApplication.instance.checkout != null &&
                MatkitApplication.instance.checkout.getRequiresShipping() != null &&
                !MatkitApplication.instance.checkout.getRequiresShipping()) {
            return com.shopify.buy3.Storefront.mutation(
                    AppUtils.getQueryDirectives(),
                    new CheckoutInputDefinition(
                            input));
        } else if (MatkitApplication.instance.checkout == null) {
            MatkitApplication.instance.initCheckout();
            return null;
        }
        return com.shopify.buy3.Storefront.mutation(AppUtils.getQueryDirectives(),
                new CheckoutMutationDefinition(input));
    }
}
