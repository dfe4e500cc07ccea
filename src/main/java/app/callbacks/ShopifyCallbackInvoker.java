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
     * Picks the query being handled: 0 checkout complete, 1 default address, 2 checkout by id, 3
     * posted to the main thread, 4 orders, 5 shop. Any other value handles customer addresses.
     */
    public final int kind;
    public final AsyncCallback callback;
    public final com.shopify.buy3.b_2.f8_2 client;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                com.shopify.buy3.b_2.f8_2 client = this.client;
                AsyncCallback callback = this.callback;
                o8.b_2 p1 = (o8.b_2) obj;
                if (p1 instanceof o8.b_2.b_3) {
                    o8.b_2.b_3 success = (o8.b_2.b_3) p1;
                    // A GraphQL-level error is logged and reported without a message.
                    if (success.a.a) {
                        ApiLogger.logError(client, p1, "Shopify", "isCheckoutComplete", null);
                        callback.onComplete(false);
                    } else {
                        // Completion requires a checkout with a non-empty "orderStatusUrl"; null
                        // or "" counts as not complete.
                        if (success.a.b == null || ((com.shopify.buy3.b_2.e8_2) success.a.b).q() == null) {
                            callback.onComplete(false);
                        } else if (!TextUtils.isEmpty((String) ((com.shopify.buy3.b_2.x0_2) ((com.shopify.buy3.b_2.e8_2) success.a.b).q()).e("orderStatusUrl"))) {
                            callback.onComplete(true);
                        } else {
                            callback.onComplete(false);
                        }
                    }
                } else {
                    ApiLogger.logError(client, p1, "Shopify", "isCheckoutComplete", null);
                    callback.onComplete(false);
                }
                return Unit.INSTANCE;
            case 1:
                com.shopify.buy3.b_2.f8_2 client2 = this.client;
                AsyncCallback callback2 = this.callback;
                o8.b_2 p12 = (o8.b_2) obj;
                if (p12 instanceof o8.b_2.b_3) {
                    // Covers the casts, errors.get(0) and a null o(). Any exception is logged and
                    // reported as a failure without a payload.
                    try {
                        if (((o8.b_2.b_3) p12).a.a) {
                            ApiLogger.logError(client2, p12, "Shopify", "getCustomerDefaultAddress", null);
                            // Only the first error's message is forwarded. An empty errors list
                            // throws and is handled by the catch.
                            callback2.onComplete(false, ((r8.d_2) ((o8.b_2.b_3) p12).a.c.get(0)).a);
                        } else {
                            com.shopify.buy3.b_2.g5_2 defaultAddress = (com.shopify.buy3.b_2.g5_2) ((com.shopify.buy3.b_2.e8_2) ((o8.b_2.b_3) p12).a.b)
                                    .o().e("defaultAddress");
                            if (defaultAddress != null) {
                                callback2.onComplete(true, defaultAddress);
                            } else {
                                com.shopify.buy3.b_2.h5_2 addresses = (com.shopify.buy3.b_2.h5_2) ((com.shopify.buy3.b_2.e8_2) ((o8.b_2.b_3) p12).a.b)
                                        .o().e("addresses");
                                // With no default address, the first address edge is used. An
                                // empty or missing list is a failure.
                                if (addresses != null && !addresses.n().isEmpty()) {
                                    callback2.onComplete(true, ((com.shopify.buy3.b_2.g5_2) ((com.shopify.buy3.b_2.i5_2) addresses.n().get(0))
                                            .e("node")));
                                } else {
                                    ApiLogger.logError(client2, p12, "Shopify", "getCustomerDefaultAddress", null);
                                    // Failure with an explicit null payload, unlike the catch
                                    // branch, which passes none.
                                    callback2.onComplete(false, (Object) null);
                                }
                            }
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(client2, p12, "Shopify", "getCustomerDefaultAddress", null);
                        callback2.onComplete(false);
                    }
                } else {
                    ApiLogger.logError(client2, p12, "Shopify", "getCustomerDefaultAddress", null);
                    // Outside the try, so a non-success response that is not a Failure throws out
                    // of invoke.
                    callback2.onComplete(false, ((o8.b_2.a_2) p12).a.getMessage());
                }
                return Unit.INSTANCE;
            case 2:
                com.shopify.buy3.b_2.f8_2 client3 = this.client;
                AsyncCallback callback3 = this.callback;
                o8.b_2 p13 = (o8.b_2) obj;
                if (p13 instanceof o8.b_2.b_3) {
                    o8.b_2.b_3 success2 = (o8.b_2.b_3) p13;
                    if (success2.a.a) {
                        ApiLogger.logError(client3, p13, "Shopify", "getCheckoutById", null);
                        // Every failure path clears the stored checkout before reporting.
                        CommonUtils.clearCheckout();
                        callback3.onComplete(false);
                    } else if (success2.a.b == null || ((com.shopify.buy3.b_2.e8_2) success2.a.b).q() == null) {
                        ApiLogger.logError(client3, p13, "Shopify", "getCheckoutById", null);
                        CommonUtils.clearCheckout();
                        callback3.onComplete(false);
                    } else {
                        // The checkout is kept on the application instance; the callback gets only
                        // the flag.
                        MatkitApplication.instance.checkout = (com.shopify.buy3.b_2.x0_2) ((com.shopify.buy3.b_2.e8_2) success2.a.b)
                                .q();
                        callback3.onComplete(true);
                    }
                } else {
                    ApiLogger.logError(client3, p13, "Shopify", "getCheckoutById", null);
                    CommonUtils.clearCheckout();
                    callback3.onComplete(false);
                }
                return Unit.INSTANCE;
            case 3:
                AsyncCallback callback4 = this.callback;
                com.shopify.buy3.b_2.f8_2 client4 = this.client;
                o8.b_2 p14 = (o8.b_2) obj;
                // The response is handled later on the main thread, so invoke returns before the
                // callback is called.
                new Handler(Looper.getMainLooper()).post(new com.facebook.login.b_2(p14, callback4, client4));
                return Unit.INSTANCE;
            case 4:
                com.shopify.buy3.b_2.f8_2 client5 = this.client;
                AsyncCallback callback5 = this.callback;
                o8.b_2 p15 = (o8.b_2) obj;
                if (p15 instanceof o8.b_2.b_3) {
                    try {
                        if (((o8.b_2.b_3) p15).a.a) {
                            ApiLogger.logError(client5, p15, "Shopify", "getCustomerOrders", null);
                            callback5.onComplete(false, ((r8.d_2) ((o8.b_2.b_3) p15).a.c.get(0)).a);
                        } else {
                            // The "orders" value is passed as read; a null value still reports
                            // success.
                            callback5.onComplete(true, (com.shopify.buy3.b_2.n6_2) ((com.shopify.buy3.b_2.e8_2) ((o8.b_2.b_3) p15).a.b)
                                    .o().e("orders"));
                        }
                    } catch (Exception e2) {
                        ApiLogger.logError(client5, p15, "Shopify", "getCustomerOrders", null);
                        callback5.onComplete(false);
                    }
                } else {
                    ApiLogger.logError(client5, p15, "Shopify", "getCustomerOrders", null);
                    callback5.onComplete(false, ((o8.b_2.a_2) p15).a.getMessage());
                }
                return Unit.INSTANCE;
            case 5:
                com.shopify.buy3.b_2.f8_2 client6 = this.client;
                AsyncCallback callback6 = this.callback;
                o8.b_2 p16 = (o8.b_2) obj;
                if (!(p16 instanceof o8.b_2.b_3)) {
                    ApiLogger.logError(client6, p16, "Shopify", "getShippingCountries", null);
                    callback6.onComplete(false, ((o8.b_2.a_2) p16).a.getMessage());
                } else {
                    try {
                        if (((o8.b_2.b_3) p16).a.a) {
                            ApiLogger.logError(client6, p16, "Shopify", "getShippingCountries", null);
                            callback6.onComplete(false, ((r8.d_2) ((o8.b_2.b_3) p16).a.c.get(0)).a);
                        } else {
                            // The "shop" object is passed whole; a null value still reports
                            // success.
                            callback6.onComplete(true, (com.shopify.buy3.b_2.e9_2) ((com.shopify.buy3.b_2.e8_2) ((o8.b_2.b_3) p16).a.b)
                                    .e("shop"));
                        }
                    } catch (Exception e3) {
                        ApiLogger.logError(client6, p16, "Shopify", "getShippingCountries", null);
                        callback6.onComplete(false);
                    }
                }
                return Unit.INSTANCE;
            default:
                com.shopify.buy3.b_2.f8_2 client7 = this.client;
                AsyncCallback callback7 = this.callback;
                o8.b_2 p17 = (o8.b_2) obj;
                if (!(p17 instanceof o8.b_2.b_3)) {
                    ApiLogger.logError(client7, p17, "Shopify", "getCustomerAddresses", null);
                    callback7.onComplete(false, ((o8.b_2.a_2) p17).a.getMessage());
                } else {
                    try {
                        if (((o8.b_2.b_3) p17).a.a) {
                            ApiLogger.logError(client7, p17, "Shopify", "getCustomerAddresses", null);
                            callback7.onComplete(false, ((r8.d_2) ((o8.b_2.b_3) p17).a.c.get(0)).a);
                        } else {
                            com.shopify.buy3.b_2.h5_2 addresses2 = (com.shopify.buy3.b_2.h5_2) ((com.shopify.buy3.b_2.e8_2) ((o8.b_2.b_3) p17).a.b)
                                    .o().e("addresses");
                            // One entry per edge node. An empty edge list gives success with an
                            // empty list.
                            ArrayList arrayList = new ArrayList<>();
                            if (addresses2 != null) {
                                for (com.shopify.buy3.b_2.i5_2 edge : addresses2.n()) {
                                    arrayList.add((com.shopify.buy3.b_2.g5_2) edge.e("node"));
                                }
                                callback7.onComplete(true, arrayList);
                            } else {
                                ApiLogger.logError(client7, p17, "Shopify", "getCustomerAddresses", null);
                                callback7.onComplete(false, (Object) null);
                            }
                        }
                    } catch (Exception e4) {
                        ApiLogger.logError(client7, p17, "Shopify", "getCustomerAddresses", null);
                        callback7.onComplete(false);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Always kind 3.
     */
    public ShopifyCallbackInvoker(AsyncCallback asyncCallback, com.shopify.buy3.b_2.f8_2 client) {
        this.kind = 3;
        this.callback = asyncCallback;
        this.client = client;
    }

    public ShopifyCallbackInvoker(com.shopify.buy3.b_2.f8_2 client, AsyncCallback asyncCallback, int kind) {
        this.kind = kind;
        this.client = client;
        this.callback = asyncCallback;
    }
}
