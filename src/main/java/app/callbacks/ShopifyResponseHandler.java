package app.callbacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.matkit.base.R;
import graphql.GraphId;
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
     * client holds the GraphId here, not a Shopify client; it is used only to build the logged
     * query.
     */
    public ShopifyResponseHandler(GraphId buyClient, AsyncCallback callback) {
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
                o8.b_2 response = (o8.b_2) o1;
                if (response instanceof o8.b_2.b_3) {
                    try {
                        if (((o8.b_2.b_3) response).a.a) {
                            ApiLogger.logError(ShopifyQueries.buildShopQuery(), response, "Shopify", "availableShippingRates", null);
                            // Only the first GraphQL error's message is passed on. An empty error
                            // list throws into the catch below, which completes without a message.
                            asyncCallback.onComplete(false, ((r8.d_2) ((o8.b_2.b_3) response).a.c.get(0)).a);
                        } else {
                            com.shopify.buy3.b_2.x0_2 result2 = (com.shopify.buy3.b_2.x0_2) ((com.shopify.buy3.b_2.e8_2) ((o8.b_2.b_3) response).a.b).q();
                            // Discount state is updated before the rates are checked, so it
                            // changes even when no shipping rate comes back.
                            ShopifyQueries.updateDiscountState(result2);
                            // A missing rate object and an empty rate list are both reported with
                            // the localized no-shipping message.
                            if (result2.o() == null || result2.o().n().isEmpty()) {
                                ApiLogger.logError(ShopifyQueries.buildShopQuery(), response, "Shopify", "availableShippingRates", null);
                                asyncCallback.onComplete(false, context.getString(R.string.application_alert_message_checkout_no_shipping));
                            } else {
                                asyncCallback.onComplete(true, result2.o().n());
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from the casts or accessors above ends here as a plain
                        // failure with no message.
                        ApiLogger.logError(ShopifyQueries.buildShopQuery(), response, "Shopify", "availableShippingRates", null);
                        asyncCallback.onComplete(false);
                    }
                } else {
                    ApiLogger.logError(ShopifyQueries.buildShopQuery(), response, "Shopify", "availableShippingRates", null);
                    // Any response that is not GraphSuccess is read as GraphResponse.Failure to
                    // get its error message.
                    asyncCallback.onComplete(false, ((o8.b_2.a_2) response).a.getMessage());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                GraphId buyClient = (GraphId) client;
                AsyncCallback asyncCallback = (AsyncCallback) target;
                o8.b_2 response = (o8.b_2) o1;
                if (response instanceof o8.b_2.b_3) {
                    try {
                        if (((o8.b_2.b_3) response).a.a) {
                            ApiLogger.logError(ShopifyQueries.buildProductQuery(buyClient), response, "Shopify", "completeOrderPayment", null);
                            asyncCallback.onComplete(false, ((r8.d_2) ((o8.b_2.b_3) response).a.c.get(0)).a);
                        } else {
                            r8.a_2 result2 = (com.shopify.buy3.b_2.d7_2) ((com.shopify.buy3.b_2.e8_2) ((o8.b_2.b_3) response).a.b).q();
                            // The payment result can carry its own errorMessage even without
                            // GraphQL errors; a null or empty one counts as success.
                            if (!TextUtils.isEmpty((String) result2.e("errorMessage"))) {
                                ApiLogger.logError(ShopifyQueries.buildProductQuery(buyClient), response, "Shopify", "completeOrderPayment", null);
                                asyncCallback.onComplete(false, (String) result2.e("errorMessage"));
                            } else {
                                asyncCallback.onComplete(true);
                            }
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(ShopifyQueries.buildProductQuery(buyClient), response, "Shopify", "completeOrderPayment", null);
                        asyncCallback.onComplete(false);
                    }
                } else {
                    ApiLogger.logError(ShopifyQueries.buildProductQuery(buyClient), response, "Shopify", "completeOrderPayment", null);
                    asyncCallback.onComplete(false, ((o8.b_2.a_2) response).a.getMessage());
                }
                return Unit.INSTANCE;
            }
            default: {
                ShopifyHelper controller = (ShopifyHelper) target;
                com.shopify.buy3.b_2.f8_2 shopifyClient = (com.shopify.buy3.b_2.f8_2) client;
                o8.b_2 response = (o8.b_2) o1;
                Handler handler;
                // Kind 2 responses are handled on the main thread.
                handler = new Handler(Looper.getMainLooper());
                handler.post(new com.facebook.login.b_2(controller, response, shopifyClient));
                return Unit.INSTANCE;
            }
        }
    }
}
