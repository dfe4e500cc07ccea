/*
 * Handles a Shopify GraphCallResult in one of three ways chosen by kind and returns Unit on every
 * path. Kind 0 reads the available shipping rates of a checkout node. Kind 1 checks a payment node
 * for an error message. Both report to an AsyncCallback with true or false, plus a rate list or
 * message, and log each failure through ApiLogger. Kind 2 hands the result and its query to a
 * ShopifyResultSaveTask posted on the main looper.
 */
package app.callbacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.matkit.base.R;
import com.shopify.graphql.support.ID;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Generic GraphResponse listener for shopify interactions
 */
public final class ShopifyResponseHandler implements Function1 {

    /**
     * Set only by the constructors: 0 for shipping rates, 1 for payment completion, 2 for saving a
     * result.
     */
    public final int kind;
    /**
     * Holds the AsyncCallback for kinds 0 and 1 and the ShopifyHelper for kind 2; invoke casts it
     * by kind.
     */
    public final Object target;
    /**
     * The Context for kind 0, a payment ID for kind 1, or the query for kind 2.
     */
    public final Object argument;

    public ShopifyResponseHandler(AsyncCallback asyncCallback, Context context) {
        this.kind = 0;
        this.target = asyncCallback;
        this.argument = context;
    }

    public ShopifyResponseHandler(ShopifyHelper controller, com.shopify.buy3.Storefront.QueryRootQuery query) {
        this.kind = 2;
        this.target = controller;
        this.argument = query;
    }

    /**
     * argument holds the payment ID here; it is used only to build the logged query.
     */
    public ShopifyResponseHandler(ID paymentId, AsyncCallback callback) {
        this.kind = 1;
        this.argument = paymentId;
        this.target = callback;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.kind) {
            case 0: {
                AsyncCallback asyncCallback = (AsyncCallback) target;
                Context context = (Context) argument;
                com.shopify.buy3.GraphCallResult response = (com.shopify.buy3.GraphCallResult) result;
                if (response instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        // Any error in a successful response fails the call, with no
                        // ignorable-error check, and only the first error's message reaches the
                        // callback.
                        if (((com.shopify.buy3.GraphCallResult.Success) response).response.hasErrors) {
                            ApiLogger.logError(ShopifyQueries.buildShopQuery(), response, "Shopify", "availableShippingRates", null);
                            asyncCallback.onComplete(false, ((com.shopify.buy3.GraphCallResult.Success) response).response.errors.get(0).message);
                        } else {
                            com.shopify.buy3.Storefront.Checkout checkout = (com.shopify.buy3.Storefront.Checkout) ((com.shopify.buy3.Storefront.QueryRoot) ((com.shopify.buy3.GraphCallResult.Success) response).response.data).getNode();
                            // The discount state is updated from the checkout before the rates are
                            // checked, so it runs even when no rates come back.
                            ShopifyQueries.updateDiscountState(checkout);
                            // A missing rates object and an empty rate list both fail with the
                            // localized no-shipping message.
                            if (checkout.getAvailableShippingRates() == null || checkout.getAvailableShippingRates().getShippingRates().isEmpty()) {
                                ApiLogger.logError(ShopifyQueries.buildShopQuery(), response, "Shopify", "availableShippingRates", null);
                                asyncCallback.onComplete(false, context.getString(R.string.application_alert_message_checkout_no_shipping));
                            } else {
                                asyncCallback.onComplete(true, checkout.getAvailableShippingRates().getShippingRates());
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in the block, such as a node of another type or a null
                        // field, is logged and reported as false with no message.
                        ApiLogger.logError(ShopifyQueries.buildShopQuery(), response, "Shopify", "availableShippingRates", null);
                        asyncCallback.onComplete(false);
                    }
                } else {
                    ApiLogger.logError(ShopifyQueries.buildShopQuery(), response, "Shopify", "availableShippingRates", null);
                    // Any result that is not Success is cast to Failure, and its error message is
                    // passed on.
                    asyncCallback.onComplete(false, ((com.shopify.buy3.GraphCallResult.Failure) response).error.getMessage());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ID paymentId = (ID) argument;
                AsyncCallback asyncCallback = (AsyncCallback) target;
                com.shopify.buy3.GraphCallResult response = (com.shopify.buy3.GraphCallResult) result;
                if (response instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        if (((com.shopify.buy3.GraphCallResult.Success) response).response.hasErrors) {
                            ApiLogger.logError(ShopifyQueries.buildProductQuery(paymentId), response, "Shopify", "completeOrderPayment", null);
                            asyncCallback.onComplete(false, ((com.shopify.buy3.GraphCallResult.Success) response).response.errors.get(0).message);
                        } else {
                            com.shopify.graphql.support.AbstractResponse payment = (com.shopify.buy3.Storefront.Payment) ((com.shopify.buy3.Storefront.QueryRoot) ((com.shopify.buy3.GraphCallResult.Success) response).response.data).getNode();
                            // The payment's errorMessage field decides the outcome: a null or
                            // empty value means the payment completed.
                            if (!TextUtils.isEmpty((String) payment.get("errorMessage"))) {
                                ApiLogger.logError(ShopifyQueries.buildProductQuery(paymentId), response, "Shopify", "completeOrderPayment", null);
                                asyncCallback.onComplete(false, (String) payment.get("errorMessage"));
                            } else {
                                // Success here carries no payload, only true.
                                asyncCallback.onComplete(true);
                            }
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(ShopifyQueries.buildProductQuery(paymentId), response, "Shopify", "completeOrderPayment", null);
                        asyncCallback.onComplete(false);
                    }
                } else {
                    ApiLogger.logError(ShopifyQueries.buildProductQuery(paymentId), response, "Shopify", "completeOrderPayment", null);
                    asyncCallback.onComplete(false, ((com.shopify.buy3.GraphCallResult.Failure) response).error.getMessage());
                }
                return Unit.INSTANCE;
            }
            // Kind 2, and any other kind, posts the save task to the main looper so it runs there
            // after invoke returns.
            default: {
                ShopifyHelper controller = (ShopifyHelper) target;
                com.shopify.buy3.Storefront.QueryRootQuery query = (com.shopify.buy3.Storefront.QueryRootQuery) argument;
                com.shopify.buy3.GraphCallResult response = (com.shopify.buy3.GraphCallResult) result;
                Handler handler;
                handler = new Handler(Looper.getMainLooper());
                handler.post(new ShopifyResultSaveTask(controller, response, query));
                return Unit.INSTANCE;
            }
        }
    }
}
