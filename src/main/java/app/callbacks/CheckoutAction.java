package app.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.matkit.MatkitApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import graphql.GraphId;
import app.tasks.ProductMapper;
import io.realm.RealmQuery;
import model.CartItem;
import tasks.VariantsResultTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One callback class for several checkout calls. The constructor overload fixes the kind, and
 * kinds 3 and 4 differ only by the third argument's type: ArrayList or GraphId.
 */
public final class CheckoutAction implements Function1 {
    // selects which request's result this callback handles
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0: {
                LinkedHashMap variantsDict = (LinkedHashMap) this.first;
                ResultCallback2 callback = (ResultCallback2) this.second;
                com.shopify.buy3.b_2.f8_2 checkoutQuery = (com.shopify.buy3.b_2.f8_2) this.third;
                o8.b_2 block = (o8.b_2) p;
                // Only hands the result to VariantsResultTask on the main looper. No result checks
                // are made here.
                new Handler(Looper.getMainLooper()).post(new VariantsResultTask(block, variantsDict, callback, checkoutQuery));
                return Unit.INSTANCE;
            }
            case 1: {
                com.shopify.buy3.b_2.g6_2 client = (com.shopify.buy3.b_2.g6_2) this.first;
                Activity activity = (Activity) this.second;
                AsyncCallback callback = (AsyncCallback) this.third;
                o8.b_2 block = (o8.b_2) p;
                if ((block instanceof o8.b_2.b_3)) {
                    try {
                        // When result.success is set, the call is handled as a failure. It is
                        // logged and dispatched with code 0 on the UI thread.
                        if (((o8.b_2.b_3) block).a.a) {
                            ApiLogger.logError(client, block, "Shopify", "applyDiscountCode", null);
                            activity.runOnUiThread(new ResultDispatcher2(callback, block, 0));
                        } else if (((o8.b_2.b_3) block).a.b != null) {
                            if (((List) ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) block).a.b).q().e("checkoutUserErrors")).isEmpty()) {
                                com.shopify.buy3.b_2.x0_2 checkout = (com.shopify.buy3.b_2.x0_2) ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) block).a.b).q().e("checkout");
                                MatkitApplication.instance.checkout = checkout;
                                // The global checkout is always replaced. discountApplied and the
                                // saved checkout change only when q().n() is non-empty.
                                if (checkout.q().n() != null && checkout.q().n().size() > 0) {
                                    MatkitApplication.instance.discountApplied = true;
                                    CheckoutStore.save(checkout);
                                }
                                // This callback runs on the calling thread, while the error paths
                                // go through runOnUiThread.
                                callback.onResult(true, checkout);
                            } else {
                                ApiLogger.logError(client, block, "Shopify", "applyDiscountCode", null);
                                activity.runOnUiThread(new ResultDispatcher2(callback, block, 1));
                            }
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(client, block, "Shopify", "applyDiscountCode", null);
                        // Any exception while reading the result ends in onResult(false) with no
                        // message.
                        callback.onResult(false);
                    }
                } else {
                    ApiLogger.logError(client, block, "Shopify", "applyDiscountCode", null);
                    callback.onResult(false, ((o8.b_2.a_2) block).a.getMessage());
                }
                return Unit.INSTANCE;
            }
            case 3: {
                com.shopify.buy3.b_2.g6_2 client = (com.shopify.buy3.b_2.g6_2) this.first;
                AsyncCallback callback = (AsyncCallback) this.second;
                ArrayList cartItems = (ArrayList) this.third;
                o8.b_2 block = (o8.b_2) p;
                if ((block instanceof o8.b_2.b_3)) {
                    try {
                        // As in kind 1, a set success flag means failure, reported with the first
                        // entry of errors.
                        if (((o8.b_2.b_3) block).a.a) {
                            ApiLogger.logError(client, block, "Shopify", "addGiftCard", null);
                            callback.onResult(false, ((r8.d_2) ((o8.b_2.b_3) block).a.c.get(0)).a);
                        } else if (((List) ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) block).a.b).u().e("checkoutUserErrors")).isEmpty()) {
                            MatkitApplication.instance.giftCardApplied = true;
                            com.shopify.buy3.b_2.o1_2 mutation = ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) block).a.b).u();
                            // The checkout fields and appliedGiftCards are updated before the cart
                            // is rewritten, so ProductMapper sees the same gift-card list that was
                            // stored.
                            MatkitApplication.instance.checkout.F(mutation.n().B());
                            MatkitApplication.instance.checkout.G(mutation.n().C());
                            MatkitApplication.instance.checkout.h.put("appliedGiftCards", mutation.n().n());
                            ArrayList<CartItem> mappedProducts = ProductMapper.mapProducts(mutation.n().n(), cartItems);
                            io.realm.n0_2 realm = io.realm.n0_2.b0();
                            if (realm.J()) {
                                realm.o();
                            }
                            realm.beginTransaction();
                            // Every mapped item is written inside the one transaction opened by
                            // beginTransaction.
                            for (CartItem cartItem: mappedProducts) {
                                realm.a0(cartItem);
                            }
                            realm.o();
                            callback.onResult(true, ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) block).a.b).u());
                        } else {
                            ApiLogger.logError(client, block, "Shopify", "addGiftCard", null);
                            callback.onResult(false, ((com.shopify.buy3.b_2.e2_2) ((List) ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) block).a.b).u().e("checkoutUserErrors")).get(0)).n());
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(client, block, "Shopify", "addGiftCard", null);
                        callback.onResult(false);
                    }
                } else {
                    ApiLogger.logError(client, block, "Shopify", "addGiftCard", null);
                    callback.onResult(false, ((o8.b_2.a_2) block).a.getMessage());
                }
                return Unit.INSTANCE;
            }
            // Handles kind 4, gift card removal. Exceptions anywhere in the branch end in
            // onResult(false).
            default: {
                com.shopify.buy3.b_2.g6_2 client = (com.shopify.buy3.b_2.g6_2) this.first;
                AsyncCallback callback = (AsyncCallback) this.second;
                GraphId giftCardId = (GraphId) this.third;
                o8.b_2 block = (o8.b_2) p;
                try {
                    if ((block instanceof o8.b_2.b_3)) {
                        if (((o8.b_2.b_3) block).a.a) {
                            ApiLogger.logError(client, block, "Shopify", "removeGiftCard", null);
                            callback.onResult(false, ((r8.d_2) ((o8.b_2.b_3) block).a.c.get(0)).a);
                        } else if (((List) ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) block).a.b).t().e("checkoutUserErrors")).isEmpty()) {
                            com.shopify.buy3.b_2.x0_2 checkout = (com.shopify.buy3.b_2.x0_2) ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) block).a.b).t().e("checkout");
                            // giftCardApplied is cleared only when checkout.n() is empty, so
                            // removing one of several cards leaves it set.
                            if (checkout.n().size() == 0) {
                                MatkitApplication.instance.giftCardApplied = false;
                            }
                            // The stored CartItem whose id equals the gift card id is looked up. A
                            // transaction is opened only if such a row exists.
                            String id = giftCardId.id;
                            io.realm.n0_2 realm = io.realm.n0_2.b0();
                            realm.i();
                            RealmQuery where = new RealmQuery<>(realm, CartItem.class);
                            where.b("id", id);
                            io.realm.c1_2 cartItem = (CartItem) where.d();
                            if (cartItem != null) {
                                if (realm.J()) {
                                    realm.o();
                                }
                                realm.beginTransaction();
                                cartItem.rd();
                                realm.o();
                            }
                            // The new checkout is installed whether or not a matching cart row was
                            // found.
                            MatkitApplication.instance.checkout = checkout;
                            callback.onResult(true);
                        } else {
                            ApiLogger.logError(client, block, "Shopify", "removeGiftCard", null);
                            callback.onResult(false, ((com.shopify.buy3.b_2.e2_2) ((List) ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) block).a.b).t().e("checkoutUserErrors")).get(0)).n());
                        }
                    } else {
                        ApiLogger.logError(client, block, "Shopify", "removeGiftCard", null);
                        callback.onResult(false, ((o8.b_2.a_2) block).a.getMessage());
                    }
                } catch (Exception e) {
                    ApiLogger.logError(client, block, "Shopify", "removeGiftCard", null);
                    callback.onResult(false);
                }
                return Unit.INSTANCE;
            }
            // Unlike the other kinds, this branch has no try/catch, so an exception while reading
            // the result propagates out of invoke.
            case 2: {
                GraphId token = (GraphId) this.first;
                com.shopify.buy3.b_2.s2_2 variantsDict = (com.shopify.buy3.b_2.s2_2) this.second;
                AsyncCallback callback = (AsyncCallback) this.third;
                o8.b_2 block = (o8.b_2) p;
                if ((block instanceof o8.b_2.b_3)) {
                    if (((o8.b_2.b_3) block).a.a) {
                        // The log context is the checkout built from the token and variantsDict.
                        ApiLogger.logError(ShopifyQueries.buildMutation(token, variantsDict), block, "Shopify", "checkOutCompleteWithCreditCard", null);
                        callback.onResult(false, ((r8.d_2) ((o8.b_2.b_3) block).a.c.get(0)).a);
                    } else if (((List) ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) block).a.b).o().e("checkoutUserErrors")).isEmpty()) {
                        com.shopify.buy3.b_2.d7_2 payment = (com.shopify.buy3.b_2.d7_2) ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) block).a.b).o().e("payment");
                        callback.onResult(true, payment);
                    } else {
                        ApiLogger.logError(ShopifyQueries.buildMutation(token, variantsDict), block, "Shopify", "checkOutCompleteWithCreditCard", null);
                        callback.onResult(false, ((com.shopify.buy3.b_2.e2_2) ((List) ((com.shopify.buy3.b_2.f6_2) ((o8.b_2.b_3) block).a.b).o().e("checkoutUserErrors")).get(0)).n());
                    }
                } else {
                    ApiLogger.logError(ShopifyQueries.buildMutation(token, variantsDict), block, "Shopify", "checkOutCompleteWithCreditCard", null);
                    callback.onResult(false, ((o8.b_2.a_2) block).a.getMessage());
                }
                return Unit.INSTANCE;
            }
        }
    }

    public CheckoutAction(LinkedHashMap variantsDict, ResultCallback2 callback, com.shopify.buy3.b_2.f8_2 checkoutQuery) {
        this.kind = 0;
        this.first = variantsDict;
        this.second = callback;
        this.third = checkoutQuery;
    }

    public CheckoutAction(com.shopify.buy3.b_2.g6_2 client, Activity activity, AsyncCallback callback) {
        this.kind = 1;
        this.first = client;
        this.second = activity;
        this.third = callback;
    }

    public CheckoutAction(com.shopify.buy3.b_2.g6_2 client, AsyncCallback callback, ArrayList cartItems) {
        this.kind = 3;
        this.first = client;
        this.second = callback;
        this.third = cartItems;
    }

    public CheckoutAction(com.shopify.buy3.b_2.g6_2 client, AsyncCallback callback, GraphId giftCardId) {
        this.kind = 4;
        this.first = client;
        this.second = callback;
        this.third = giftCardId;
    }

    public CheckoutAction(GraphId token, com.shopify.buy3.b_2.s2_2 variantsDict, AsyncCallback callback) {
        this.kind = 2;
        this.first = token;
        this.second = variantsDict;
        this.third = callback;
    }
}
