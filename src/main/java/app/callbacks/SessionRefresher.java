package app.callbacks;

import com.matkit.MatkitApplication;

import app.tasks.ShopRepository;

import org.joda.time.DateTime;

/**
 * Processes a response on a runnable. Mode 0 handles a customer access token renewal, and any
 * other mode handles associating a customer with a checkout.
 */
public final class SessionRefresher implements Runnable {
    public final o8.b_2 result;
    public final ResultCallback2 callback;
    public final com.shopify.buy3.b_2.g6_2 context;
    public final int mode;

    public SessionRefresher(o8.b_2 result, ResultCallback2 callback, com.shopify.buy3.b_2.g6_2 context,int mode) {
        this.mode=mode;
        this.result = result;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                o8.b_2 result = this.result;
                ResultCallback2 callback = this.callback;
                com.shopify.buy3.b_2.g6_2 context = this.context;
                boolean z = result instanceof o8.b_2.b_3;
                if (z) {
                    try {
                        // A flagged response fails without being logged. Data without
                        // customerAccessTokenRenew also fails.
                        if (((o8.b_2.b_3) result).a.a) {
                            callback.onResult(false);
                            return;
                        } else if (((o8.b_2.b_3) result).a.b != null) {
                            com.shopify.buy3.b_2.c3_2 b = (com.shopify.buy3.b_2.c3_2) ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) result).a.b).e("customerAccessTokenRenew");
                            if (b != null) {
                                // The renewed token and its expiry are stored before success is
                                // reported, so the callback can read them from the store.
                                ShopRepository.saveAccessToken(io.realm.n0_2.b0(), ((com.shopify.buy3.b_2.x2_2) b.e("customerAccessToken")).n(), ((DateTime) ((com.shopify.buy3.b_2.x2_2) b.e("customerAccessToken")).e("expiresAt")).toDate());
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
                // Only responses that are not b_3 are logged here.
                ApiLogger.logError(context, result, "Shopify", "accessTokenRenew",(String) null);
                callback.onResult(false);
                return;
            default:
                o8.b_2 response = this.result;
                ResultCallback2 result2 = this.callback;
                context=this.context;
                if (response instanceof o8.b_2.b_3) {
                    // Each level is null-checked before the checkout is read. The checkout then
                    // replaces the application-wide one before success is reported.
                    if (((o8.b_2.b_3) response).a.b != null && ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) response).a.b).p() != null && ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) response).a.b).p().e("checkout") != null) {
                        MatkitApplication.instance.checkout = (com.shopify.buy3.b_2.x0_2) ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) response).a.b).p().e("checkout");
                        result2.onResult(true);
                        return;
                    }
                    // No checkout in the answer, e.g. only user errors: the association failed.
                    result2.onResult(false);
                    return;
                }
                // Only responses that are not b_3 are logged here, and they fail too.
                ApiLogger.logError(context, response, "Shopify", "checkoutCustomerAssociateV2",(String) null);
                result2.onResult(false);
                return;

        }

    }




}
