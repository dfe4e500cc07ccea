package app.callbacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.R;
import graph.GraphResponse;
import graphql.GraphError;
import graphql.GraphResult;
import graphql.ResourceId;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Generic GraphResponse listener for shopify interactions
 */
public final class ShopifyResponseHandler implements Function1 {

    /**
     * Kind 0 handles shipping rates and uses a Context for messages, kind 1 completes an order
     * payment, and kind 2 passes the response to the main thread.
     */
    public final int kind;
    public final Object target;
    public final Object client;

    public ShopifyResponseHandler(AsyncCallback asyncCallback, Context context) {
        this.kind = 0;
        this.target = asyncCallback;
        this.client = context;
    }

    public ShopifyResponseHandler(ShopifyHelper controller, com.shopify.buy3.b_2.f8_2 shopifyClient) {
        this.kind = 2;
        this.target = controller;
        this.client = shopifyClient;
    }

    /**
     * client holds the ResourceId here, not a Shopify client; it is used only to build the logged
     * query.
     */
    public ShopifyResponseHandler(ResourceId buyClient, AsyncCallback callback) {
        this.kind = 1;
        this.client = buyClient;
        this.target = callback;
    }

    @Override
    public final Object invoke(Object o1) {
        switch (this.kind) {
            case 0: {
                AsyncCallback asyncCallback = (AsyncCallback) target;
                Context context = (Context) client;
                GraphResponse response = (GraphResponse) o1;
                if (response instanceof GraphResponse.GraphSuccess) {
                    try {
                        if (((GraphResponse.GraphSuccess) response).result.hasErrors) {
                            ErrorLogger.log(ShopifyQueries.buildShopQuery(), response, "Shopify", "availableShippingRates", null);
                            // Only the first GraphQL error's message is passed on. An empty error
                            // list throws into the catch below, which completes without a message.
                            asyncCallback.onComplete(false, ((GraphError) ((GraphResponse.GraphSuccess) response).result.errors.get(0)).message);
                        } else {
                            com.shopify.buy3.b_2.x0_2 result2 = (com.shopify.buy3.b_2.x0_2) ((com.shopify.buy3.b_2.e8_2) ((GraphResponse.GraphSuccess) response).result.data).q();
                            // Discount state is updated before the rates are checked, so it
                            // changes even when no shipping rate comes back.
                            ShopifyQueries.updateDiscountState(result2);
                            // A missing rate object and an empty rate list are both reported with
                            // the localized no-shipping message.
                            if (result2.o() == null || result2.o().n().isEmpty()) {
                                ErrorLogger.log(ShopifyQueries.buildShopQuery(), response, "Shopify", "availableShippingRates", null);
                                asyncCallback.onComplete(false, context.getString(R.string.application_alert_message_checkout_no_shipping));
                            } else {
                                asyncCallback.onComplete(true, result2.o().n());
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from the casts or accessors above ends here as a plain
                        // failure with no message.
                        ErrorLogger.log(ShopifyQueries.buildShopQuery(), response, "Shopify", "availableShippingRates", null);
                        asyncCallback.onComplete(false);
                    }
                } else {
                    ErrorLogger.log(ShopifyQueries.buildShopQuery(), response, "Shopify", "availableShippingRates", null);
                    // Any response that is not GraphSuccess is read as GraphResponse.Failure to
                    // get its error message.
                    asyncCallback.onComplete(false, ((GraphResponse.Failure) response).error.getMessage());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ResourceId buyClient = (ResourceId) client;
                AsyncCallback asyncCallback = (AsyncCallback) target;
                GraphResponse response = (GraphResponse) o1;
                if (response instanceof GraphResponse.GraphSuccess) {
                    try {
                        if (((GraphResponse.GraphSuccess) response).result.hasErrors) {
                            ErrorLogger.log(ShopifyQueries.buildProductQuery(buyClient), response, "Shopify", "completeOrderPayment", null);
                            asyncCallback.onComplete(false, ((GraphError) ((GraphResponse.GraphSuccess) response).result.errors.get(0)).message);
                        } else {
                            GraphResult result2 = (com.shopify.buy3.b_2.d7_2) ((com.shopify.buy3.b_2.e8_2) ((GraphResponse.GraphSuccess) response).result.data).q();
                            // The payment result can carry its own errorMessage even without
                            // GraphQL errors; a null or empty one counts as success.
                            if (!TextUtils.isEmpty((String) result2.get("errorMessage"))) {
                                ErrorLogger.log(ShopifyQueries.buildProductQuery(buyClient), response, "Shopify", "completeOrderPayment", null);
                                asyncCallback.onComplete(false, (String) result2.get("errorMessage"));
                            } else {
                                asyncCallback.onComplete(true);
                            }
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(ShopifyQueries.buildProductQuery(buyClient), response, "Shopify", "completeOrderPayment", null);
                        asyncCallback.onComplete(false);
                    }
                } else {
                    ErrorLogger.log(ShopifyQueries.buildProductQuery(buyClient), response, "Shopify", "completeOrderPayment", null);
                    asyncCallback.onComplete(false, ((GraphResponse.Failure) response).error.getMessage());
                }
                return Unit.INSTANCE;
            }
            default: {
                ShopifyHelper controller = (ShopifyHelper) target;
                com.shopify.buy3.b_2.f8_2 shopifyClient = (com.shopify.buy3.b_2.f8_2) client;
                GraphResponse response = (GraphResponse) o1;
                Handler handler;
                // Kind 2 responses are handled on the main thread.
                handler = new Handler(Looper.getMainLooper());
                handler.post(new com.facebook.login.b_2(controller, response, shopifyClient));
                return Unit.INSTANCE;
            }
        }
    }
}
