/*
 * Acts as the completion function for Shopify GraphClient queries, turning a GraphCallResult into
 * a call on an AsyncCallback, with kind choosing the expected result shape. Case 0 tells whether a
 * checkout has an order status URL, 1 resolves the customer's default address, 2 loads a checkout
 * into the application, 3 defers to ShopifyResultSaveTask on the main thread, 4 returns customer
 * orders, 5 returns the shop, and any other value lists customer addresses. Error and failure
 * paths log the query and result through ApiLogger under a per-operation label before reporting
 * false. Each case returns Unit.INSTANCE, as a Kotlin function returning Unit requires.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.matkit.MatkitApplication;
import com.matkit.base.util.CommonUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Callbacks for the Shopify API that report the outcome of a query
 * to an {@link AsyncCallback}, selected by {@code kind}.
 */
public final class ShopifyCallbackInvoker implements Function1 {

    /**
     * kind is 3 when the two-argument constructor is used and the caller's value otherwise; any
     * value outside 0 to 5 falls to the addresses branch.
     */
    public final int kind;
    public final AsyncCallback callback;
    /**
     * The query is used for error logging in every case except 3, where it is passed on to
     * ShopifyResultSaveTask.
     */
    public final com.shopify.buy3.Storefront.QueryRootQuery query;

    @Override
    public final Object invoke(Object rawResult) {
        switch (this.kind) {
            case 0:
                com.shopify.buy3.Storefront.QueryRootQuery completionQuery = this.query;
                AsyncCallback callback = this.callback;
                com.shopify.buy3.GraphCallResult completionResult = (com.shopify.buy3.GraphCallResult) rawResult;
                // Any result that is not a Success, such as a Failure, goes to the outer else
                // branch, which logs and reports false.
                if (completionResult instanceof com.shopify.buy3.GraphCallResult.Success) {
                    com.shopify.buy3.GraphCallResult.Success success = (com.shopify.buy3.GraphCallResult.Success) completionResult;
                    if (success.response.hasErrors) {
                        ApiLogger.logError(completionQuery, completionResult, "Shopify", "isCheckoutComplete", null);
                        callback.onComplete(false);
                    } else {
                        // A missing data object or node reports false without a log entry, unlike
                        // the error and failure paths in this case.
                        if (success.response.data == null || ((com.shopify.buy3.Storefront.QueryRoot) success.response.data).getNode() == null) {
                            callback.onComplete(false);
                        } else if (!TextUtils.isEmpty((String) ((com.shopify.buy3.Storefront.Checkout) ((com.shopify.buy3.Storefront.QueryRoot) success.response.data).getNode()).get("orderStatusUrl"))) {
                            callback.onComplete(true);
                        } else {
                            callback.onComplete(false);
                        }
                    }
                } else {
                    ApiLogger.logError(completionQuery, completionResult, "Shopify", "isCheckoutComplete", null);
                    callback.onComplete(false);
                }
                return Unit.INSTANCE;
            case 1:
                com.shopify.buy3.Storefront.QueryRootQuery defaultAddressQuery = this.query;
                AsyncCallback callback2 = this.callback;
                com.shopify.buy3.GraphCallResult defaultAddressResult = (com.shopify.buy3.GraphCallResult) rawResult;
                if (defaultAddressResult instanceof com.shopify.buy3.GraphCallResult.Success) {
                    // Covers the casts, errors.get(0) and a null getCustomer(). Any exception is logged and
                    // reported as a failure without a payload.
                    try {
                        if (((com.shopify.buy3.GraphCallResult.Success) defaultAddressResult).response.hasErrors) {
                            ApiLogger.logError(defaultAddressQuery, defaultAddressResult, "Shopify", "getCustomerDefaultAddress", null);
                            // Only the first GraphQL error's message is passed as the payload. An
                            // empty error list makes get(0) throw, and the catch turns that into a
                            // plain false.
                            callback2.onComplete(false, ((com.shopify.buy3.GraphCallResult.Success) defaultAddressResult).response.errors.get(0).message);
                        } else {
                            com.shopify.buy3.Storefront.MailingAddress defaultAddress = (com.shopify.buy3.Storefront.MailingAddress) ((com.shopify.buy3.Storefront.QueryRoot) ((com.shopify.buy3.GraphCallResult.Success) defaultAddressResult).response.data)
                                    .getCustomer().get("defaultAddress");
                            if (defaultAddress != null) {
                                callback2.onComplete(true, defaultAddress);
                            } else {
                                // When the customer has no default address, the first node of the
                                // customer's address connection is used instead; only when that
                                // connection is missing or empty is false reported.
                                com.shopify.buy3.Storefront.MailingAddressConnection addresses = (com.shopify.buy3.Storefront.MailingAddressConnection) ((com.shopify.buy3.Storefront.QueryRoot) ((com.shopify.buy3.GraphCallResult.Success) defaultAddressResult).response.data)
                                        .getCustomer().get("addresses");
                                if (addresses != null && !addresses.getEdges().isEmpty()) {
                                    callback2.onComplete(true, ((com.shopify.buy3.Storefront.MailingAddress) addresses.getEdges().get(0)
                                            .get("node")));
                                } else {
                                    ApiLogger.logError(defaultAddressQuery, defaultAddressResult, "Shopify", "getCustomerDefaultAddress", null);
                                    callback2.onComplete(false, (Object) null);
                                }
                            }
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(defaultAddressQuery, defaultAddressResult, "Shopify", "getCustomerDefaultAddress", null);
                        callback2.onComplete(false);
                    }
                } else {
                    ApiLogger.logError(defaultAddressQuery, defaultAddressResult, "Shopify", "getCustomerDefaultAddress", null);
                    // The else branch treats every non-Success result as a Failure and passes its
                    // error message as the payload.
                    callback2.onComplete(false, ((com.shopify.buy3.GraphCallResult.Failure) defaultAddressResult).error.getMessage());
                }
                return Unit.INSTANCE;
            case 2:
                com.shopify.buy3.Storefront.QueryRootQuery checkoutQuery = this.query;
                AsyncCallback callback3 = this.callback;
                com.shopify.buy3.GraphCallResult checkoutResult = (com.shopify.buy3.GraphCallResult) rawResult;
                if (checkoutResult instanceof com.shopify.buy3.GraphCallResult.Success) {
                    com.shopify.buy3.GraphCallResult.Success success2 = (com.shopify.buy3.GraphCallResult.Success) checkoutResult;
                    if (success2.response.hasErrors) {
                        ApiLogger.logError(checkoutQuery, checkoutResult, "Shopify", "getCheckoutById", null);
                        // Every failure path of this case calls clearCheckout before the callback
                        // runs, so the callback observes the state after clearing.
                        CommonUtils.clearCheckout();
                        callback3.onComplete(false);
                    } else if (success2.response.data == null || ((com.shopify.buy3.Storefront.QueryRoot) success2.response.data).getNode() == null) {
                        ApiLogger.logError(checkoutQuery, checkoutResult, "Shopify", "getCheckoutById", null);
                        CommonUtils.clearCheckout();
                        callback3.onComplete(false);
                    } else {
                        // The fetched node is stored in the shared
                        // MatkitApplication.instance.checkout before true is reported; the
                        // callback itself receives no payload.
                        MatkitApplication.instance.checkout = (com.shopify.buy3.Storefront.Checkout) ((com.shopify.buy3.Storefront.QueryRoot) success2.response.data)
                                .getNode();
                        callback3.onComplete(true);
                    }
                } else {
                    ApiLogger.logError(checkoutQuery, checkoutResult, "Shopify", "getCheckoutById", null);
                    CommonUtils.clearCheckout();
                    callback3.onComplete(false);
                }
                return Unit.INSTANCE;
            case 3:
                com.shopify.buy3.GraphCallResult queryResult = (com.shopify.buy3.GraphCallResult) rawResult;
                // Processing moves to the main thread: the result, callback and query are handed
                // to ShopifyResultSaveTask, and nothing is reported from this call itself, which
                // returns at once.
                new Handler(Looper.getMainLooper()).post(new ShopifyResultSaveTask(queryResult, this.callback, this.query));
                return Unit.INSTANCE;
            case 4:
                com.shopify.buy3.Storefront.QueryRootQuery ordersQuery = this.query;
                AsyncCallback callback5 = this.callback;
                com.shopify.buy3.GraphCallResult ordersResult = (com.shopify.buy3.GraphCallResult) rawResult;
                if (ordersResult instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        // This follows case 1: the first error message is the payload on GraphQL
                        // errors. The try also covers a null customer, whose get throws
                        // NullPointerException and ends in a plain false.
                        if (((com.shopify.buy3.GraphCallResult.Success) ordersResult).response.hasErrors) {
                            ApiLogger.logError(ordersQuery, ordersResult, "Shopify", "getCustomerOrders", null);
                            callback5.onComplete(false, ((com.shopify.buy3.GraphCallResult.Success) ordersResult).response.errors.get(0).message);
                        } else {
                            // The orders connection is passed on as it is, with no mapping into
                            // app models.
                            callback5.onComplete(true, (com.shopify.buy3.Storefront.OrderConnection) ((com.shopify.buy3.Storefront.QueryRoot) ((com.shopify.buy3.GraphCallResult.Success) ordersResult).response.data)
                                    .getCustomer().get("orders"));
                        }
                    } catch (Exception e2) {
                        ApiLogger.logError(ordersQuery, ordersResult, "Shopify", "getCustomerOrders", null);
                        callback5.onComplete(false);
                    }
                } else {
                    ApiLogger.logError(ordersQuery, ordersResult, "Shopify", "getCustomerOrders", null);
                    callback5.onComplete(false, ((com.shopify.buy3.GraphCallResult.Failure) ordersResult).error.getMessage());
                }
                return Unit.INSTANCE;
            case 5:
                com.shopify.buy3.Storefront.QueryRootQuery shopQuery = this.query;
                AsyncCallback callback6 = this.callback;
                com.shopify.buy3.GraphCallResult shopResult = (com.shopify.buy3.GraphCallResult) rawResult;
                // This case and the default case test for non-Success first, cast the result to
                // Failure and report its error message.
                if (!(shopResult instanceof com.shopify.buy3.GraphCallResult.Success)) {
                    ApiLogger.logError(shopQuery, shopResult, "Shopify", "getShippingCountries", null);
                    callback6.onComplete(false, ((com.shopify.buy3.GraphCallResult.Failure) shopResult).error.getMessage());
                } else {
                    try {
                        if (((com.shopify.buy3.GraphCallResult.Success) shopResult).response.hasErrors) {
                            ApiLogger.logError(shopQuery, shopResult, "Shopify", "getShippingCountries", null);
                            callback6.onComplete(false, ((com.shopify.buy3.GraphCallResult.Success) shopResult).response.errors.get(0).message);
                        } else {
                            // The payload is the Shop object from the top-level shop field; unlike
                            // the customer cases, no customer lookup is involved.
                            callback6.onComplete(true, (com.shopify.buy3.Storefront.Shop) ((com.shopify.buy3.Storefront.QueryRoot) ((com.shopify.buy3.GraphCallResult.Success) shopResult).response.data)
                                    .get("shop"));
                        }
                    } catch (Exception e3) {
                        ApiLogger.logError(shopQuery, shopResult, "Shopify", "getShippingCountries", null);
                        callback6.onComplete(false);
                    }
                }
                return Unit.INSTANCE;
            default:
                com.shopify.buy3.Storefront.QueryRootQuery addressesQuery = this.query;
                AsyncCallback callback7 = this.callback;
                com.shopify.buy3.GraphCallResult addressesResult = (com.shopify.buy3.GraphCallResult) rawResult;
                if (!(addressesResult instanceof com.shopify.buy3.GraphCallResult.Success)) {
                    ApiLogger.logError(addressesQuery, addressesResult, "Shopify", "getCustomerAddresses", null);
                    callback7.onComplete(false, ((com.shopify.buy3.GraphCallResult.Failure) addressesResult).error.getMessage());
                } else {
                    try {
                        if (((com.shopify.buy3.GraphCallResult.Success) addressesResult).response.hasErrors) {
                            ApiLogger.logError(addressesQuery, addressesResult, "Shopify", "getCustomerAddresses", null);
                            callback7.onComplete(false, ((com.shopify.buy3.GraphCallResult.Success) addressesResult).response.errors.get(0).message);
                        } else {
                            com.shopify.buy3.Storefront.MailingAddressConnection addresses2 = (com.shopify.buy3.Storefront.MailingAddressConnection) ((com.shopify.buy3.Storefront.QueryRoot) ((com.shopify.buy3.GraphCallResult.Success) addressesResult).response.data)
                                    .getCustomer().get("addresses");
                            // The address edges are unwrapped into a plain ArrayList of
                            // MailingAddress. An empty connection yields an empty list with true,
                            // while a missing connection is logged and reports false.
                            ArrayList addressList = new ArrayList<>();
                            if (addresses2 != null) {
                                for (com.shopify.buy3.Storefront.MailingAddressEdge edge : addresses2.getEdges()) {
                                    addressList.add((com.shopify.buy3.Storefront.MailingAddress) edge.get("node"));
                                }
                                callback7.onComplete(true, addressList);
                            } else {
                                ApiLogger.logError(addressesQuery, addressesResult, "Shopify", "getCustomerAddresses", null);
                                callback7.onComplete(false, (Object) null);
                            }
                        }
                    } catch (Exception e4) {
                        ApiLogger.logError(addressesQuery, addressesResult, "Shopify", "getCustomerAddresses", null);
                        callback7.onComplete(false);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The two-argument constructor always selects kind 3, the main-thread save path.
     */
    public ShopifyCallbackInvoker(AsyncCallback asyncCallback, com.shopify.buy3.Storefront.QueryRootQuery query) {
        this.kind = 3;
        this.callback = asyncCallback;
        this.query = query;
    }

    /**
     * Note the argument order: query first, callback second, then kind.
     */
    public ShopifyCallbackInvoker(com.shopify.buy3.Storefront.QueryRootQuery query, AsyncCallback asyncCallback, int kind) {
        this.kind = kind;
        this.query = query;
        this.callback = asyncCallback;
    }
}
