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

/**
 * One handler for several checkout calls, chosen by variant. 0 and default post to
 * SessionRefresher with mode 0 or 1. 1 handles createCheckout and 2 handles updateLineItems.
 */
public final class CreateCheckoutHandler implements Function1 {
    public final int variant;
    public final ResultCallback2 callback;
    public final com.shopify.buy3.b_2.g6_2 request;

    public CreateCheckoutHandler(ResultCallback2 cb, com.shopify.buy3.b_2.g6_2 req, int i) {
        this.variant = i;
        this.callback = cb;
        this.request = req;
    }

    public CreateCheckoutHandler(com.shopify.buy3.b_2.g6_2 req, ResultCallback2 cb, int i) {
        this.variant = i;
        this.request = req;
        this.callback = cb;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                o8.b_2 response = (o8.b_2) obj;
                new Handler(Looper.getMainLooper()).post(new SessionRefresher(response, callback, request, 0));
                return Unit.INSTANCE;
            case 1:
                o8.b_2 response2 = (o8.b_2) obj;
                if (response2 instanceof o8.b_2.b_3) {
                    try {
                        // With top-level errors, the first error's message is passed on. If the
                        // error list is empty, get(0) throws and the catch below reports the
                        // exception message instead.
                        if (((o8.b_2.b_3) response2).a.a) {
                            ApiLogger.logError(request, response2, "Shopify", "createCheckout", null);
                            callback.onResult(false, ((r8.d_2) ((o8.b_2.b_3) response2).a.c.get(0)).a);
                        } else if (!((List) ((com.shopify.buy3.b_2.g1_2) ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) response2).a.b)
                                .e("checkoutCreate")).e("checkoutUserErrors")).isEmpty()) {
                            ApiLogger.logError(request, response2, "Shopify", "createCheckout", null);
                            Object message = MatkitApplication.instance.getResources().getString(R.string.basket_out_of_stock_content);
                            callback.onResult(false, message);
                        } else {
                            com.shopify.buy3.b_2.x0_2 checkout = (com.shopify.buy3.b_2.x0_2) ((com.shopify.buy3.b_2.g1_2) ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) response2).a.b)
                                    .e("checkoutCreate")).e("checkout");
                            EventTracker.getInstance().logCheckout(AppUtils.toIdString(checkout.getId()),
                                    checkout.r().n().size(), checkout.z().o().toString(),
                                    AppUtils.formatAmount(checkout.z().n()));
                            // The new checkout is stored before the callback runs, so listeners
                            // see it when notified.
                            MatkitApplication.instance.checkout = checkout;
                            // A null or empty attribute list clears hasCustomAttributes instead of
                            // keeping an older value.
                            if (checkout.q().n() != null && checkout.q().n().size() > 0) {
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
                    callback.onResult(false, ((o8.b_2.a_2) response2).a.getMessage());
                }
                return Unit.INSTANCE;
            case 2:
                o8.b_2 response3 = (o8.b_2) obj;
                if (response3 instanceof o8.b_2.b_3) {
                    try {
                        // errorData.error is TRUE for top-level errors and FALSE for user errors,
                        // so callers can tell the two apart.
                        HashMap errorData = new HashMap<>();
                        if (((o8.b_2.b_3) response3).a.a) {
                            errorData.put("error", Boolean.TRUE);
                            ApiLogger.logError(request, response3, "Shopify ERROR", "updateLineItems", null);
                            callback.onResult(false, errorData);
                        } else if (!((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) response3).a.b).v().n().isEmpty()) {
                            ApiLogger.logError(request, response3, "Shopify USER ERROR", "updateLineItems", null);
                            errorData.put("error", Boolean.FALSE);
                            // Uses the first user error's n(), or "" when it is missing.
                            Object errorMessage = ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) response3).a.b).v() == null ||
                                    ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) response3).a.b).v().n() == null ||
                                    ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) response3).a.b).v().n().size() <= 0 ||
                                    ((com.shopify.buy3.b_2.e2_2) ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) response3).a.b).v().n().get(0)).n() == null
                                    ? "" : ((com.shopify.buy3.b_2.e2_2) ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) response3).a.b).v().n().get(0)).n();
                            errorData.put("message", errorMessage);
                            callback.onResult(false, errorData);
                        } else {
                            com.shopify.buy3.b_2.x0_2 checkout = (com.shopify.buy3.b_2.x0_2) ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) response3).a.b)
                                    .v().e("checkout");
                            // Same order as variant 1: the checkout is stored, attributes are
                            // handled, then success is reported.
                            MatkitApplication.instance.checkout = checkout;
                            if (checkout.q().n() != null && checkout.q().n().size() > 0) {
                                ShopifyQueries.applyCustomAttributes(checkout);
                            } else {
                                MatkitApplication.instance.hasCustomAttributes = false;
                            }
                            callback.onResult(true);
                        }
                    } catch (Exception e2) {
                        ApiLogger.logError(request, response3, "Shopify TRY CATCH", "updateLineItems", null);
                        callback.onResult(false);
                    }
                } else {
                    ApiLogger.logError(request, response3, "Shopify", "updateLineItems", null);
                    callback.onResult(false);
                }
                return Unit.INSTANCE;
            default:
                o8.b_2 response4 = (o8.b_2) obj;
                new Handler(Looper.getMainLooper()).post(new SessionRefresher(response4, callback, request, 1));
                return Unit.INSTANCE;
        }
    }
}
