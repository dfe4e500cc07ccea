/*
 * Handles Storefront mutation results for checkout creation and line item replacement, chosen by
 * variant. Variant 0, and any value other than 1 and 2, only posts a SessionRefresher to the main
 * looper with mode 0 or 1. Variant 1 handles checkoutCreate and variant 2 handles
 * checkoutLineItemsReplace. In both of those, a good result becomes the application's current
 * checkout. Its discount applications decide between ShopifyQueries.applyCustomAttributes and
 * clearing hasCustomAttributes, and the ResultListener gets true. Every error path logs through
 * ApiLogger and reports false.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.matkit.MatkitApplication;
import com.matkit.base.R;

import java.util.HashMap;
import java.util.List;

import com.matkit.base.util.AppUtils;
import com.matkit.base.util.EventTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CreateCheckoutHandler implements Function1 {
    public final int variant;
    public final ResultListener callback;
    /**
     * The mutation that produced the result; it is passed to ApiLogger on errors and to
     * SessionRefresher.
     */
    public final com.shopify.buy3.Storefront.MutationQuery request;

    public CreateCheckoutHandler(ResultListener cb, com.shopify.buy3.Storefront.MutationQuery mutation, int variantCode) {
        this.variant = variantCode;
        this.callback = cb;
        this.request = mutation;
    }

    /**
     * Sets the same fields as the other constructor; only the parameter order differs.
     */
    public CreateCheckoutHandler(com.shopify.buy3.Storefront.MutationQuery mutation, ResultListener cb, int variantCode) {
        this.variant = variantCode;
        this.request = mutation;
        this.callback = cb;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.variant) {
            case 0:
                com.shopify.buy3.GraphCallResult response = (com.shopify.buy3.GraphCallResult) result;
                // The raw result is passed on without inspection, and SessionRefresher handles it
                // on the main thread.
                new Handler(Looper.getMainLooper()).post(new SessionRefresher(response, callback, request, 0));
                return Unit.INSTANCE;
            case 1:
                com.shopify.buy3.GraphCallResult response2 = (com.shopify.buy3.GraphCallResult) result;
                if (response2 instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        if (((com.shopify.buy3.GraphCallResult.Success) response2).response.hasErrors) {
                            ApiLogger.logError(request, response2, "Shopify", "createCheckout", null);
                            // The message of the first GraphQL error is passed as the only extra.
                            callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Success) response2).response.errors.get(0).message);
                        } else if (!((List) ((com.shopify.buy3.Storefront.CheckoutCreatePayload) ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) response2).response.data)
                                .get("checkoutCreate")).get("checkoutUserErrors")).isEmpty()) {
                            // Reached when checkoutCreate returned user errors. The caller gets a
                            // fixed out-of-stock string rather than the text of those errors.
                            ApiLogger.logError(request, response2, "Shopify", "createCheckout", null);
                            Object message = MatkitApplication.instance.getResources().getString(R.string.basket_out_of_stock_content);
                            callback.onResult(false, message);
                        } else {
                            com.shopify.buy3.Storefront.Checkout checkout = (com.shopify.buy3.Storefront.Checkout) ((com.shopify.buy3.Storefront.CheckoutCreatePayload) ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) response2).response.data)
                                    .get("checkoutCreate")).get("checkout");
                            // Analytics event with the checkout's ID string, line item count,
                            // currency code and formatted subtotal; it is logged before the
                            // checkout is stored.
                            EventTracker.getInstance().logCheckout(AppUtils.toIdString(checkout.getId()),
                                    checkout.getLineItems().getEdges().size(), checkout.getSubtotalPriceV2().getCurrencyCode().toString(),
                                    AppUtils.formatAmount(checkout.getSubtotalPriceV2().getAmount()));
                            // LineItemsReplaceRequest and GiftCardRemoveRequest read this
                            // checkout's ID when they build their mutations.
                            MatkitApplication.instance.checkout = checkout;
                            // A null or empty discount edge list clears hasCustomAttributes;
                            // otherwise custom attributes are applied to this checkout.
                            if (checkout.getDiscountApplications().getEdges() != null && checkout.getDiscountApplications().getEdges().size() > 0) {
                                ShopifyQueries.applyCustomAttributes(checkout);
                            } else {
                                MatkitApplication.instance.hasCustomAttributes = false;
                            }
                            callback.onResult(true);
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(request, response2, "Shopify", "createCheckout", null);
                        callback.onResult(false, e.getMessage());
                    }
                } else {
                    ApiLogger.logError(request, response2, "Shopify", "createCheckout", null);
                    // A Failure result carries an error whose message is forwarded as the extra.
                    callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Failure) response2).error.getMessage());
                }
                return Unit.INSTANCE;
            case 2:
                com.shopify.buy3.GraphCallResult response3 = (com.shopify.buy3.GraphCallResult) result;
                if (response3 instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        // The map's error flag tells callers the error kind: true for GraphQL
                        // errors and false for user errors. Only user errors add a message.
                        HashMap errorData = new HashMap<>();
                        if (((com.shopify.buy3.GraphCallResult.Success) response3).response.hasErrors) {
                            errorData.put("error", Boolean.TRUE);
                            ApiLogger.logError(request, response3, "Shopify ERROR", "updateLineItems", null);
                            callback.onResult(false, errorData);
                        } else if (!((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) response3).response.data).getCheckoutLineItemsReplace().getUserErrors().isEmpty()) {
                            ApiLogger.logError(request, response3, "Shopify USER ERROR", "updateLineItems", null);
                            errorData.put("error", Boolean.FALSE);
                            // Uses the first user error's getMessage(), or "" when it is missing.
                            Object errorMessage = ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) response3).response.data).getCheckoutLineItemsReplace() == null ||
                                    ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) response3).response.data).getCheckoutLineItemsReplace().getUserErrors() == null ||
                                    ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) response3).response.data).getCheckoutLineItemsReplace().getUserErrors().size() <= 0 ||
                                    ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) response3).response.data).getCheckoutLineItemsReplace().getUserErrors().get(0).getMessage() == null
                                    ? "" : ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) response3).response.data).getCheckoutLineItemsReplace().getUserErrors().get(0).getMessage();
                            errorData.put("message", errorMessage);
                            callback.onResult(false, errorData);
                        } else {
                            com.shopify.buy3.Storefront.Checkout checkout = (com.shopify.buy3.Storefront.Checkout) ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) response3).response.data)
                                    .getCheckoutLineItemsReplace().get("checkout");
                            MatkitApplication.instance.checkout = checkout;
                            if (checkout.getDiscountApplications().getEdges() != null && checkout.getDiscountApplications().getEdges().size() > 0) {
                                ShopifyQueries.applyCustomAttributes(checkout);
                            } else {
                                MatkitApplication.instance.hasCustomAttributes = false;
                            }
                            callback.onResult(true);
                        }
                    } catch (Exception e2) {
                        ApiLogger.logError(request, response3, "Shopify TRY CATCH", "updateLineItems", null);
                        // Exceptions and transport failures report false with no extras, unlike
                        // the map passed above.
                        callback.onResult(false);
                    }
                } else {
                    ApiLogger.logError(request, response3, "Shopify", "updateLineItems", null);
                    callback.onResult(false);
                }
                return Unit.INSTANCE;
            default:
                com.shopify.buy3.GraphCallResult response4 = (com.shopify.buy3.GraphCallResult) result;
                // Same as variant 0, but SessionRefresher gets mode 1.
                new Handler(Looper.getMainLooper()).post(new SessionRefresher(response4, callback, request, 1));
                return Unit.INSTANCE;
        }
    }
}
