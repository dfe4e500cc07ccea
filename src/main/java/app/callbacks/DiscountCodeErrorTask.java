/*
 * Reports a discount-code failure to an AsyncCallback as false with one message. Mode 0 takes the
 * message of the first top-level GraphQL error. Every other mode takes the first checkout user
 * error from the checkoutDiscountCodeApplyV2 payload.
 */
package app.callbacks;

import java.util.List;

public final class DiscountCodeErrorTask implements Runnable {
    public final AsyncCallback callback;
    public final com.shopify.buy3.GraphCallResult result;
    public final int mode;

    public DiscountCodeErrorTask(AsyncCallback asyncCallback,com.shopify.buy3.GraphCallResult graphResponse,int mode) {
        this.mode = mode;
        this.callback = asyncCallback;
        this.result = graphResponse;
    }

    @Override
    public final void run() {
        // Both branches require a Success result with at least one error entry; otherwise the cast or
        // get(0) throws.
        switch (mode){
            case 0:

                this.callback.onComplete(false, ((com.shopify.buy3.GraphCallResult.Success) this.result).response.errors.get(0).message);
                return;
            default:
                // The checkoutUserErrors value is read by field name and cast to a List with no
                // type check, so the entry must be a CheckoutUserError.
                this.callback.onComplete(false, ((com.shopify.buy3.Storefront.CheckoutUserError) ((List) ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) this.result).response.data).getCheckoutDiscountCodeApplyV2().get("checkoutUserErrors")).get(0)).getMessage());
                return;
        }
    }
}
