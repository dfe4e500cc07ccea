package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.UserStore;
import com.shopify.buy3.b_2.c2_2;
import com.shopify.buy3.b_2.e2_2;
import com.shopify.buy3.b_2.f6_2;
import com.shopify.buy3.b_2.g5_2;
import com.shopify.buy3.b_2.g6_2;
import com.shopify.buy3.b_2.s3_2;
import com.shopify.buy3.b_2.t3_2;
import com.shopify.buy3.b_2.w2_2;
import com.shopify.buy3.b_2.x0_2;

import analytics.EventLogger;

import java.util.List;

/**
 * Turns one Shopify mutation result into a single ResultCallback call. Each value of kind maps to
 * one mutation, named by the tag passed to ApiLogger: 0 updateNote, 1 setDefaultAddress, 3
 * updateShippingAddress, 4 updateCustomer, 5 resetPasswordShopify, 6 setShippingAddress, 7
 * updateShippingLines, 8 signUpShopify, 9 updateCheckoutEmailAddress, 10 customerAddressCreate, 11
 * customerAddressUpdate, 12 removeAddress, 13 updateEmail, and any other value removeDiscountCode.
 */
public final class ShopifyCallbackHandler implements kotlin.jvm.functions.Function1 {

    /** Selects which mutation result this handler processes. */
    public final int kind;

    /**
     * Sent to ApiLogger alongside the result on every failure path, so the log records which
     * request failed.
     */
    public final g6_2 query;

    /**
     * Called once with the outcome on most paths. The catch blocks below can make a second call.
     */
    public final ResultCallback2 callback;

    /** Handler that forwards the result to the main thread. */
    public ShopifyCallbackHandler(ResultCallback2 callback, g6_2 query) {
        // Fixes kind at 2, so this instance only forwards the raw result to the main thread and
        // never parses it here.
        this.kind = 2;
        this.callback = callback;
        this.query = query;
    }

    /**
     * Every kind is accepted as given. There is no range check, so a value outside 0 to 13 falls
     * through to the removeDiscountCode branch.
     */
    public ShopifyCallbackHandler(g6_2 query, ResultCallback2 callback, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.query = query;
                this.callback = callback;
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Most branches below call the callback on whatever thread calls invoke. Only kind 2 moves
        // the work to the main looper.
        switch (this.kind) {
            case 0: {
                g6_2 query = this.query;
                ResultCallback2 callback = this.callback;
                // The argument must be an o8.b_2. Anything that is not a b_3 is later cast to a_2,
                // so another subtype would throw ClassCastException outside the try block.
                o8.b_2 result = (o8.b_2) obj;
                // Everything on the success side runs inside try. A missing field, an empty list
                // read at index 0 or a failed cast therefore ends in onResult(false) with no
                // message.
                if (result instanceof o8.b_2.b_3) {
                    try {
                        // When this flag is set, the message comes from the first entry of a.c
                        // only. If a.c is empty, get(0) throws and the catch block reports the
                        // failure instead.
                        if (((o8.b_2.b_3) result).a.a) {
                            ApiLogger.logError(query, result, "Shopify", "updateNote", null);
                            callback.onResult(false, ((r8.d_2) ((o8.b_2.b_3) result).a.c.get(0)).a);
                            break;
                        } else if (!((List) ((f6_2) ((o8.b_2.b_3) result).a.b).n().e("checkoutUserErrors")).isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "updateNote", null);
                            callback.onResult(false, ((e2_2) ((List) ((f6_2) ((o8.b_2.b_3) result).a.b).n().e("checkoutUserErrors")).get(0)).n());
                            break;
                        } else {
                            r8.a_2 checkout = MatkitApplication.instance.checkout;
                            String note = ((x0_2) ((f6_2) ((o8.b_2.b_3) result).a.b).n().e("checkout")).t();
                            // The new note is written into the shared checkout before the callback
                            // runs. Code reached from the callback therefore already sees the
                            // updated note.
                            checkout.h.put("note", note);
                            callback.onResult(true, ((x0_2) ((f6_2) ((o8.b_2.b_3) result).a.b).n().e("checkout")).t());
                            break;
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "updateNote", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    ApiLogger.logError(query, result, "Shopify", "updateNote", null);
                    // Transport-level failure. Only the exception message is forwarded, and the
                    // caller gets no parsed response.
                    callback.onResult(false, ((o8.b_2.a_2) result).a.getMessage());
                    break;
                }
            }
            case 1: {
                g6_2 query = this.query;
                ResultCallback2 callback = this.callback;
                o8.b_2 result = (o8.b_2) obj;
                if (result instanceof o8.b_2.b_3) {
                    try {
                        if (((o8.b_2.b_3) result).a.a) {
                            ApiLogger.logError(query, result, "Shopify", "setDefaultAddress", null);
                            callback.onResult(false, ((r8.d_2) ((o8.b_2.b_3) result).a.c.get(0)).a);
                            break;
                        } else if (!((List) ((f6_2) ((o8.b_2.b_3) result).a.b).C().e("customerUserErrors")).isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "setDefaultAddress", null);
                            callback.onResult(false, ((t3_2) ((List) ((f6_2) ((o8.b_2.b_3) result).a.b).C().e("customerUserErrors")).get(0)).n());
                            break;
                        } else {
                            // Hands back only the customer's defaultAddress. No local store is
                            // updated in this branch.
                            callback.onResult(true, (g5_2) ((w2_2) ((f6_2) ((o8.b_2.b_3) result).a.b).C().e("customer")).e("defaultAddress"));
                            break;
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "setDefaultAddress", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    ApiLogger.logError(query, result, "Shopify", "setDefaultAddress", null);
                    callback.onResult(false, ((o8.b_2.a_2) result).a.getMessage());
                    break;
                }
            }
            case 2:
                // The result is handed to the posted runnable unparsed, together with the callback
                // and query. Delivery happens on a later main-thread loop turn, not inside this
                // call.
                new Handler(Looper.getMainLooper()).post(new com.facebook.login.b_2((o8.b_2) obj, this.callback, this.query));
                break;
            case 3: {
                g6_2 query = this.query;
                ResultCallback2 callback = this.callback;
                o8.b_2 result = (o8.b_2) obj;
                if (result instanceof o8.b_2.b_3) {
                    try {
                        if (((o8.b_2.b_3) result).a.a) {
                            ApiLogger.logError(query, result, "Shopify", "updateShippingAddress", null);
                            // Even when the error flag is set, checkout user errors take priority
                            // over the a.c message. Each level is null-checked because the payload
                            // may be absent when errors are reported.
                            if (((o8.b_2.b_3) result).a.b != null && ((f6_2) ((o8.b_2.b_3) result).a.b).w() != null && !((f6_2) ((o8.b_2.b_3) result).a.b).w().o().isEmpty()) {
                                callback.onResult(false, ((e2_2) ((f6_2) ((o8.b_2.b_3) result).a.b).w().o().get(0)).n());
                                break;
                            } else {
                                callback.onResult(false, ((r8.d_2) ((o8.b_2.b_3) result).a.c.get(0)).a);
                                break;
                            }
                        } else if (!((f6_2) ((o8.b_2.b_3) result).a.b).w().o().isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "updateShippingAddress", null);
                            callback.onResult(false, ((e2_2) ((f6_2) ((o8.b_2.b_3) result).a.b).w().o().get(0)).n());
                            break;
                        } else {
                            c2_2 payload = ((f6_2) ((o8.b_2.b_3) result).a.b).w();
                            if (payload.n().C() != null) {
                                // The two checkout fields are replaced only when the response
                                // carries them. Null values leave the existing checkout values in
                                // place.
                                MatkitApplication.instance.checkout.G(payload.n().C());
                            }
                            if (payload.n().B() != null) {
                                MatkitApplication.instance.checkout.F(payload.n().B());
                            }
                            // The caller receives payload.n().x(), not the whole payload.
                            callback.onResult(true, payload.n().x());
                            break;
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "updateShippingAddress", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    ApiLogger.logError(query, result, "Shopify", "updateShippingAddress", null);
                    callback.onResult(false, ((o8.b_2.a_2) result).a.getMessage());
                    break;
                }
            }
            case 4: {
                g6_2 query = this.query;
                ResultCallback2 callback = this.callback;
                o8.b_2 result = (o8.b_2) obj;
                if (result instanceof o8.b_2.b_3) {
                    try {
                        if (((o8.b_2.b_3) result).a.a) {
                            ApiLogger.logError(query, result, "Shopify", "updateCustomer", null);
                            callback.onResult(false, ((r8.d_2) ((o8.b_2.b_3) result).a.c.get(0)).a);
                            break;
                        } else if (((o8.b_2.b_3) result).a.b != null) {
                            if (!((List) ((s3_2) ((f6_2) ((o8.b_2.b_3) result).a.b).e("customerUpdate")).e("customerUserErrors")).isEmpty()) {
                                ApiLogger.logError(query, result, "Shopify", "updateCustomer", null);
                                callback.onResult(false, ((t3_2) ((List) ((s3_2) ((f6_2) ((o8.b_2.b_3) result).a.b).e("customerUpdate")).e("customerUserErrors")).get(0)).n());
                                break;
                            } else {
                                w2_2 customer = (w2_2) ((s3_2) ((f6_2) ((o8.b_2.b_3) result).a.b).e("customerUpdate")).e("customer");
                                // The customer is persisted before the success event is logged and
                                // before the callback fires. The callback can therefore read the
                                // saved values.
                                AppUtils.saveCustomer(customer.getId().id, customer.o(), customer.p(), customer.n(), customer.q());
                                EventLogger.tag("response").log("success");
                                callback.onResult(true);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "updateCustomer", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    ApiLogger.logError(query, result, "Shopify", "updateCustomer", null);
                    callback.onResult(false, ((o8.b_2.a_2) result).a.getMessage());
                    break;
                }
                break;
            }
            case 5: {
                g6_2 query = this.query;
                ResultCallback2 callback = this.callback;
                o8.b_2 result = (o8.b_2) obj;
                if (result instanceof o8.b_2.b_3) {
                    try {
                        if (((o8.b_2.b_3) result).a.a) {
                            ApiLogger.logError(query, result, "Shopify", "resetPasswordShopify", null);
                            callback.onResult(false, ((r8.d_2) ((o8.b_2.b_3) result).a.c.get(0)).a);
                            break;
                        } else if (((o8.b_2.b_3) result).a.b != null) {
                            // A null error list is treated the same as an empty one, so both count
                            // as success.
                            if (((f6_2) ((o8.b_2.b_3) result).a.b).D().n() != null && ((f6_2) ((o8.b_2.b_3) result).a.b).D().n().size() > 0) {
                                callback.onResult(false, ((t3_2) ((f6_2) ((o8.b_2.b_3) result).a.b).D().n().get(0)).n());
                                ApiLogger.logError(query, result, "Shopify", "resetPasswordShopify", null);
                                break;
                            } else {
                                callback.onResult(true);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "resetPasswordShopify", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    ApiLogger.logError(query, result, "Shopify", "resetPasswordShopify", null);
                    callback.onResult(false, ((o8.b_2.a_2) result).a.getMessage());
                    break;
                }
                break;
            }
            case 6: {
                g6_2 query = this.query;
                ResultCallback2 callback = this.callback;
                o8.b_2 result = (o8.b_2) obj;
                if (result instanceof o8.b_2.b_3) {
                    try {
                        // Unlike updateShippingAddress, user errors are checked before the error
                        // flag. When both are present, the user error message wins over the a.c
                        // message.
                        if (((o8.b_2.b_3) result).a.b != null && ((f6_2) ((o8.b_2.b_3) result).a.b).w() != null && !((f6_2) ((o8.b_2.b_3) result).a.b).w().o().isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "setShippingAddress", null);
                            callback.onResult(false, ((e2_2) ((f6_2) ((o8.b_2.b_3) result).a.b).w().o().get(0)).n());
                            break;
                        } else if (((o8.b_2.b_3) result).a.a) {
                            ApiLogger.logError(query, result, "Shopify", "setShippingAddress", null);
                            callback.onResult(false, ((r8.d_2) ((o8.b_2.b_3) result).a.c.get(0)).a);
                            break;
                        } else if (!((f6_2) ((o8.b_2.b_3) result).a.b).w().o().isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "setShippingAddress", null);
                            callback.onResult(false, ((e2_2) ((f6_2) ((o8.b_2.b_3) result).a.b).w().o().get(0)).n());
                            break;
                        } else {
                            c2_2 payload = ((f6_2) ((o8.b_2.b_3) result).a.b).w();
                            if (payload.n().C() != null) {
                                MatkitApplication.instance.checkout.G(payload.n().C());
                            }
                            if (payload.n().B() != null) {
                                MatkitApplication.instance.checkout.F(payload.n().B());
                            }
                            callback.onResult(true, payload.n().x());
                            break;
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "setShippingAddress", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    ApiLogger.logError(query, result, "Shopify", "setShippingAddress", null);
                    callback.onResult(false, ((o8.b_2.a_2) result).a.getMessage());
                    break;
                }
            }
            case 7: {
                g6_2 query = this.query;
                ResultCallback2 callback = this.callback;
                o8.b_2 result = (o8.b_2) obj;
                if (result instanceof o8.b_2.b_3) {
                    try {
                        if (((o8.b_2.b_3) result).a.a) {
                            ApiLogger.logError(query, result, "Shopify", "updateShippingLines", null);
                            callback.onResult(false, ((r8.d_2) ((o8.b_2.b_3) result).a.c.get(0)).a);
                            break;
                        } else if (!((List) ((f6_2) ((o8.b_2.b_3) result).a.b).x().e("checkoutUserErrors")).isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "updateShippingLines", null);
                            callback.onResult(false, ((e2_2) ((List) ((f6_2) ((o8.b_2.b_3) result).a.b).x().e("checkoutUserErrors")).get(0)).n());
                            break;
                        } else {
                            x0_2 checkout = (x0_2) ((f6_2) ((o8.b_2.b_3) result).a.b).x().e("checkout");
                            if (checkout != null) {
                                // The checkout is written to CheckoutStore before the in-memory
                                // reference is replaced. Both then hold the same object.
                                CheckoutStore.save(checkout);
                                MatkitApplication.instance.checkout = checkout;
                                callback.onResult(true);
                                break;
                            } else {
                                callback.onResult(false, "");
                                ApiLogger.logError(query, result, "Shopify", "updateShippingLines", null);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "updateShippingLines", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    ApiLogger.logError(query, result, "Shopify", "updateShippingLines", null);
                    callback.onResult(false, ((o8.b_2.a_2) result).a.getMessage());
                    break;
                }
            }
            case 8: {
                g6_2 query = this.query;
                ResultCallback2 callback = this.callback;
                o8.b_2 result = (o8.b_2) obj;
                if (result instanceof o8.b_2.b_3) {
                    try {
                        if (((o8.b_2.b_3) result).a.a) {
                            ApiLogger.logError(query, result, "Shopify", "signUpShopify", null);
                            callback.onResult(false, ((r8.d_2) ((o8.b_2.b_3) result).a.c.get(0)).a);
                            break;
                        } else {
                            f6_2 mutation = (f6_2) ((o8.b_2.b_3) result).a.b;
                            if (mutation == null || mutation.B() == null) {
                                ApiLogger.logError(query, result, "Shopify", "signUpShopify", null);
                                callback.onResult(false, "");
                                break;
                            } else {
                                w2_2 customer = (w2_2) mutation.B().e("customer");
                                if (customer != null) {
                                    // The callback runs before UserStore is updated. Code in the
                                    // callback that reads UserStore does not yet see the new
                                    // customer.
                                    callback.onResult(true, customer.getId());
                                    UserStore.getInstance().setCustomer(customer);
                                    break;
                                } else {
                                    ApiLogger.logError(query, result, "Shopify", "signUpShopify", null);
                                    List errors = (List) mutation.B().e("customerUserErrors");
                                    // Only a null list is guarded here. An empty list makes get(0)
                                    // throw, which the catch block reports as a plain failure.
                                    if (errors != null && errors.get(0) != null && ((t3_2) errors.get(0)).n() != null) {
                                        callback.onResult(false, ((t3_2) errors.get(0)).n());
                                        break;
                                    } else {
                                        callback.onResult(false, "");
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "signUpShopify", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    ApiLogger.logError(query, result, "Shopify", "signUpShopify", null);
                    callback.onResult(false, ((o8.b_2.a_2) result).a.getMessage());
                    break;
                }
            }
            case 9: {
                g6_2 query = this.query;
                ResultCallback2 callback = this.callback;
                o8.b_2 result = (o8.b_2) obj;
                if (result instanceof o8.b_2.b_3) {
                    try {
                        if (((o8.b_2.b_3) result).a.a) {
                            ApiLogger.logError(query, result, "Shopify", "updateCheckoutEmailAddress", null);
                            callback.onResult(false, ((r8.d_2) ((o8.b_2.b_3) result).a.c.get(0)).a);
                            break;
                        } else if (!((List) ((f6_2) ((o8.b_2.b_3) result).a.b).s().e("checkoutUserErrors")).isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "updateCheckoutEmailAddress", null);
                            callback.onResult(false, ((e2_2) ((List) ((f6_2) ((o8.b_2.b_3) result).a.b).s().e("checkoutUserErrors")).get(0)).n());
                            break;
                        } else {
                            // The whole shared checkout is replaced by the returned object rather
                            // than merged into the existing one.
                            MatkitApplication.instance.checkout = ((f6_2) ((o8.b_2.b_3) result).a.b).s().n();
                            callback.onResult(true);
                            break;
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "updateCheckoutEmailAddress", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    ApiLogger.logError(query, result, "Shopify", "updateCheckoutEmailAddress", null);
                    callback.onResult(false, ((o8.b_2.a_2) result).a.getMessage());
                    break;
                }
            }
            case 10: {
                g6_2 query = this.query;
                ResultCallback2 callback = this.callback;
                o8.b_2 result = (o8.b_2) obj;
                if (result instanceof o8.b_2.b_3) {
                    try {
                        if (((o8.b_2.b_3) result).a.a) {
                            ApiLogger.logError(query, result, "Shopify", "customerAddressCreate", null);
                            callback.onResult(false, ((r8.d_2) ((o8.b_2.b_3) result).a.c.get(0)).a);
                            break;
                        } else if (!((List) ((f6_2) ((o8.b_2.b_3) result).a.b).y().e("customerUserErrors")).isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "customerAddressCreate", null);
                            callback.onResult(false, ((t3_2) ((List) ((f6_2) ((o8.b_2.b_3) result).a.b).y().e("customerUserErrors")).get(0)).n());
                            break;
                        } else {
                            // The callback fires before the address is added to UserStore. Both
                            // the callback and UserStore receive the address looked up from the
                            // same response.
                            callback.onResult(true, (g5_2) ((f6_2) ((o8.b_2.b_3) result).a.b).y().e("customerAddress"));
                            UserStore.getInstance().addAddress((g5_2) ((f6_2) ((o8.b_2.b_3) result).a.b).y().e("customerAddress"));
                            break;
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "customerAddressCreate", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    ApiLogger.logError(query, result, "Shopify", "customerAddressCreate", null);
                    callback.onResult(false, ((o8.b_2.a_2) result).a.getMessage());
                    break;
                }
            }
            case 11: {
                g6_2 query = this.query;
                ResultCallback2 callback = this.callback;
                o8.b_2 result = (o8.b_2) obj;
                if (result instanceof o8.b_2.b_3) {
                    try {
                        if (((o8.b_2.b_3) result).a.a) {
                            ApiLogger.logError(query, result, "Shopify", "customerAddressUpdate", null);
                            callback.onResult(false, ((r8.d_2) ((o8.b_2.b_3) result).a.c.get(0)).a);
                            break;
                        } else if (!((List) ((f6_2) ((o8.b_2.b_3) result).a.b).A().e("customerUserErrors")).isEmpty()) {
                            callback.onResult(false, ((t3_2) ((List) ((f6_2) ((o8.b_2.b_3) result).a.b).A().e("customerUserErrors")).get(0)).n());
                            ApiLogger.logError(query, result, "Shopify", "customerAddressUpdate", null);
                            break;
                        } else {
                            callback.onResult(true, (g5_2) ((f6_2) ((o8.b_2.b_3) result).a.b).A().e("customerAddress"));
                            break;
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "customerAddressUpdate", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    ApiLogger.logError(query, result, "Shopify", "customerAddressUpdate", null);
                    callback.onResult(false, ((o8.b_2.a_2) result).a.getMessage());
                    break;
                }
            }
            case 12: {
                g6_2 query = this.query;
                ResultCallback2 callback = this.callback;
                o8.b_2 result = (o8.b_2) obj;
                if (result instanceof o8.b_2.b_3) {
                    try {
                        if (((o8.b_2.b_3) result).a.a) {
                            ApiLogger.logError(query, result, "Shopify", "removeAddress", null);
                            callback.onResult(false, ((r8.d_2) ((o8.b_2.b_3) result).a.c.get(0)).a);
                            break;
                        } else if (!((List) ((f6_2) ((o8.b_2.b_3) result).a.b).z().e("customerUserErrors")).isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "removeAddress", null);
                            callback.onResult(false, ((t3_2) ((List) ((f6_2) ((o8.b_2.b_3) result).a.b).z().e("customerUserErrors")).get(0)).n());
                            break;
                        } else {
                            // On success the caller gets the id of the deleted address as a
                            // string. No local address list is changed in this branch.
                            callback.onResult(true, (String) ((f6_2) ((o8.b_2.b_3) result).a.b).z().e("deletedCustomerAddressId"));
                            break;
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "removeAddress", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    ApiLogger.logError(query, result, "Shopify", "removeAddress", null);
                    callback.onResult(false, ((o8.b_2.a_2) result).a.getMessage());
                    break;
                }
            }
            case 13: {
                g6_2 query = this.query;
                ResultCallback2 callback = this.callback;
                o8.b_2 result = (o8.b_2) obj;
                if (result instanceof o8.b_2.b_3) {
                    try {
                        if (((o8.b_2.b_3) result).a.a) {
                            ApiLogger.logError(query, result, "Shopify", "updateEmail", null);
                            // This branch reports failures without a message, both here and for
                            // transport errors. Callers of updateEmail only ever see a boolean.
                            callback.onResult(false);
                            break;
                        } else {
                            // The shared checkout is replaced only when every level of the
                            // response is present. Success is still reported when it is not.
                            if (((o8.b_2.b_3) result).a.b != null && ((f6_2) ((o8.b_2.b_3) result).a.b).s() != null && ((f6_2) ((o8.b_2.b_3) result).a.b).s().n() != null) {
                                MatkitApplication.instance.checkout = ((f6_2) ((o8.b_2.b_3) result).a.b).s().n();
                            }
                            callback.onResult(true);
                            break;
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "updateEmail", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    ApiLogger.logError(query, result, "Shopify", "updateEmail", null);
                    callback.onResult(false);
                    break;
                }
            }
            default: {
                g6_2 query = this.query;
                ResultCallback2 callback = this.callback;
                o8.b_2 result = (o8.b_2) obj;
                // This branch has no try block, so a failed lookup or cast here propagates out of
                // invoke instead of reaching the callback.
                if (result instanceof o8.b_2.b_3) {
                    o8.b_2.b_3 success = (o8.b_2.b_3) result;
                    if (success.a.b != null && ((f6_2) success.a.b).r() != null) {
                        if (!((List) ((f6_2) success.a.b).r().e("checkoutUserErrors")).isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "removeDiscountCode", null);
                            callback.onResult(false);
                            break;
                        } else {
                            // The shared checkout is replaced with whatever checkout the response
                            // holds, which may be null.
                            MatkitApplication.instance.checkout = (x0_2) ((f6_2) success.a.b).r().e("checkout");
                            callback.onResult(true);
                            break;
                        }
                    }
                    // A response without data or without the mutation's payload fails.
                    callback.onResult(false);
                } else {
                    ApiLogger.logError(query, result, "Shopify", "removeDiscountCode", null);
                    callback.onResult(false);
                    break;
                }
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
