/*
 * Applies the result of one of two customer mutations and reports it through a ResultListener as
 * true or false. Mode 0 reads a customerAccessTokenRenew answer and saves the new token and its
 * expiry to the default Realm. Every other mode reads a checkoutCustomerAssociateV2 answer and
 * stores the returned checkout on the application instance. Responses that are not a Success are
 * logged with the mutation before false is reported.
 */
package app.callbacks;

import com.matkit.MatkitApplication;

import app.tasks.ShopRepository;

import org.joda.time.DateTime;

public final class SessionRefresher implements Runnable {
    public final com.shopify.buy3.GraphCallResult result;
    public final ResultListener callback;
    public final com.shopify.buy3.Storefront.MutationQuery mutation;
    public final int mode;

    public SessionRefresher(com.shopify.buy3.GraphCallResult result, ResultListener callback, com.shopify.buy3.Storefront.MutationQuery mutation,int mode) {
        this.mode=mode;
        this.result = result;
        this.callback = callback;
        this.mutation = mutation;
    }

    @Override
    public final void run() {
        // The mode is fixed at construction: 0 selects token renewal, and every other value
        // selects checkout association.
        switch (mode) {
            case 0:
                com.shopify.buy3.GraphCallResult result = this.result;
                ResultListener callback = this.callback;
                com.shopify.buy3.Storefront.MutationQuery mutation = this.mutation;
                if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        // A response with errors fails at once, without logging.
                        if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
                            callback.onResult(false);
                            return;
                        } else if (((com.shopify.buy3.GraphCallResult.Success) result).response.data != null) {
                            // The payload is read by field name, and a null payload fails.
                            com.shopify.buy3.Storefront.CustomerAccessTokenRenewPayload renewPayload = (com.shopify.buy3.Storefront.CustomerAccessTokenRenewPayload) ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).get("customerAccessTokenRenew");
                            if (renewPayload != null) {
                                // The token and its expiry both come from the same
                                // customerAccessToken object; a null object throws and lands in
                                // the catch below.
                                ShopRepository.saveAccessToken(io.realm.Realm.getDefaultInstance(), ((com.shopify.buy3.Storefront.CustomerAccessToken) renewPayload.get("customerAccessToken")).getAccessToken(), ((DateTime) ((com.shopify.buy3.Storefront.CustomerAccessToken) renewPayload.get("customerAccessToken")).get("expiresAt")).toDate());
                                callback.onResult(true);
                                return;
                            }
                            callback.onResult(false);
                            return;
                        } else {
                            // A response with neither errors nor data fails too.
                            callback.onResult(false);
                            return;
                        }
                    } catch (Exception e) {
                        // A token that cannot be read or saved is a failure.
                        callback.onResult(false);
                        return;
                    }
                }
                // Only responses that are not a Success are logged here.
                ApiLogger.logError(mutation, result, "Shopify", "accessTokenRenew", null);
                callback.onResult(false);
                return;
            default:
                com.shopify.buy3.GraphCallResult response = this.result;
                ResultListener listener = this.callback;
                // The local declared under case 0 is in scope here but not initialized, so it must
                // be assigned before it is used.
                mutation=this.mutation;
                if (response instanceof com.shopify.buy3.GraphCallResult.Success) {
                    // Data, the association payload and its checkout are each checked for null
                    // before the checkout is read, so a missing part fails instead of throwing.
                    if (((com.shopify.buy3.GraphCallResult.Success) response).response.data != null && ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) response).response.data).getCheckoutCustomerAssociateV2() != null && ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) response).response.data).getCheckoutCustomerAssociateV2().get("checkout") != null) {
                        // The returned checkout replaces the application's current one for any
                        // code that reads it afterward.
                        MatkitApplication.instance.checkout = (com.shopify.buy3.Storefront.Checkout) ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) response).response.data).getCheckoutCustomerAssociateV2().get("checkout");
                        listener.onResult(true);
                        return;
                    }
                    // No checkout in the answer, e.g. only user errors: the association failed.
                    listener.onResult(false);
                    return;
                }
                // Only responses that are not a Success are logged here, and they fail too.
                ApiLogger.logError(mutation, response, "Shopify", "checkoutCustomerAssociateV2", null);
                listener.onResult(false);
                return;

        }

    }




}
