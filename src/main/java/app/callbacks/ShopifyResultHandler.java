package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.shopify.buy3.RetryHandler;

import java.util.Objects;

/**
 * Handles Shopify GraphClient responses by dispatching the outcome to an
 * {@link AsyncCallback}.
 * <p>
 * Mode 0 reports the id and title of the queried node, mode 1 configures
 * a retry policy and any other mode tells whether the checkout still has
 * to be polled.
 * </p>
 */
public final class ShopifyResultHandler implements Function1 {

    /**
     * Selects the branch in invoke: 0 reports a node, 1 configures a RetryHandler.Builder, and
     * every other value returns the retry condition.
     */
    public final int mode;
    public final AsyncCallback callback;

    @Override
    public final Object invoke(Object input) {
        // Never reassigned, so the default branch returns TRUE exactly when "ready" is false.
        boolean retry = true;
        switch (mode) {
            case 0: {
                AsyncCallback callback = this.callback;
                com.shopify.buy3.GraphCallResult response = (com.shopify.buy3.GraphCallResult) input;
                if (response instanceof com.shopify.buy3.GraphCallResult.Success) {
                    com.shopify.buy3.GraphCallResult.Success success = (com.shopify.buy3.GraphCallResult.Success) response;

                    // getBlogByHandle() is checked before it is dereferenced, so a response without data or
                    // without a node reports failure instead of throwing.
                    if (success.response.data != null
                            && ((com.shopify.buy3.Storefront.QueryRoot) success.response.data).getBlogByHandle() != null) {
                        com.shopify.buy3.Storefront.Blog node = ((com.shopify.buy3.Storefront.QueryRoot) success.response.data).getBlogByHandle();

                        callback.onComplete(true, node.getId().id, (String) node.get("title"));

                    } else {
                        // Null payload or missing data
                        callback.onComplete(false);
                    }

                } else {
                    // Request failed at transport or GraphQL level
                    callback.onComplete(false);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                AsyncCallback callback = this.callback;
                RetryHandler.Builder builder = (RetryHandler.Builder) input;
                // Mode 2 falls into the default branch, so the condition reuses this same callback
                // to decide whether another attempt is made.
                ShopifyResultHandler condition = new ShopifyResultHandler(callback, 2);
                Objects.requireNonNull(builder);
                builder.condition = condition;
                // Each delay grows by a factor of 1.2, and at most 5 attempts are made.
                builder.delayMultiplier = 1.2F;
                builder.maxAttempts = 5;
                builder.build();
                return Unit.INSTANCE;
            }
            default: {
                AsyncCallback callback = this.callback;
                com.shopify.buy3.GraphCallResult response = (com.shopify.buy3.GraphCallResult) input;
                Boolean shouldRetry;
                // A Failure response, null data, a null checkout or a null "ready" all throw here.
                // The callback then gets a failure and polling stops.
                try {
                    // Keep polling while the checkout is not ready
                    shouldRetry = ((Boolean) ((com.shopify.buy3.Storefront.Checkout) ((com.shopify.buy3.Storefront.QueryRoot) ((com.shopify.buy3.GraphCallResult.Success) response).response.data)
                            .getNode()).getAvailableShippingRates().get("ready")).booleanValue() ? false : retry;
                } catch (Exception e) {
                    callback.onComplete(false);
                    shouldRetry = Boolean.FALSE;
                }
                return shouldRetry;
            }
        }
    }

    /**
     * The callback is stored the same way for every mode.
     */
    public ShopifyResultHandler(AsyncCallback callback, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.callback = callback;
            return;
        }
        this.callback = callback;
    }
}
