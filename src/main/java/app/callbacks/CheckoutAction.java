/*
 * Routes the result of one Shopify Storefront GraphQL call to the right handler. Each constructor
 * stores a kind and three arguments, and invoke reads the kind to decide how to cast the three
 * slots and the raw result. Kind 0 hands a query result to a VariantsResultTask on the main
 * looper. Kind 1 applies a discount code, kind 3 appends a gift card, kind 4 removes one and kind
 * 2 completes a credit-card payment; these log failures through ApiLogger and report to an
 * AsyncCallback. Kinds 1, 3 and 4 also update the shared MatkitApplication checkout, its flags or
 * the Realm cart on success.
 */
package app.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.matkit.MatkitApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.shopify.graphql.support.ID;
import app.tasks.ProductMapper;
import io.realm.RealmQuery;
import model.CartItem;
import tasks.VariantsResultTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One callback class for several checkout calls. The constructor overload fixes the kind, and
 * kinds 3 and 4 differ only by the third argument's type: ArrayList or ID.
 */
public final class CheckoutAction implements Function1 {
    // selects which request's result this callback handles
    public final int kind;
    /**
     * The three slots mean different things per kind, and invoke casts them by position, so a
     * constructor and its switch branch must keep the same slot order. For example, kind 1 keeps
     * its AsyncCallback in the third slot, while kinds 3 and 4 keep it in the second.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final Object invoke(Object rawResult) {
        // Case 2 sits after default but still matches kind 2, because a Java switch picks its
        // label by value, not by position; default therefore handles kind 4 and any other unlisted
        // value.
        switch (this.kind) {
            case 0: {
                LinkedHashMap variantsDict = (LinkedHashMap) this.first;
                ResultListener callback = (ResultListener) this.second;
                com.shopify.buy3.Storefront.QueryRootQuery checkoutQuery = (com.shopify.buy3.Storefront.QueryRootQuery) this.third;
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                // The raw result is passed on unchanged; VariantsResultTask runs later on the main
                // thread, after invoke has already returned Unit.
                new Handler(Looper.getMainLooper()).post(new VariantsResultTask(result, variantsDict, callback, checkoutQuery));
                return Unit.INSTANCE;
            }
            case 1: {
                com.shopify.buy3.Storefront.MutationQuery discountMutation = (com.shopify.buy3.Storefront.MutationQuery) this.first;
                Activity activity = (Activity) this.second;
                AsyncCallback callback = (AsyncCallback) this.third;
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                // Any result that is not a Success is cast to Failure in the else branch, and its
                // error message is sent to the callback.
                if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        // hasErrors covers GraphQL-level errors, while the checkoutUserErrors list
                        // checked below carries the mutation's own validation errors. These reach
                        // DiscountCodeErrorTask with codes 0 and 1 respectively, run on the
                        // activity's UI thread.
                        if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
                            ApiLogger.logError(discountMutation, result, "Shopify", "applyDiscountCode", null);
                            activity.runOnUiThread(new DiscountCodeErrorTask(callback, result, 0));
                        } else if (((com.shopify.buy3.GraphCallResult.Success) result).response.data != null) {
                            if (((List) ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutDiscountCodeApplyV2().get("checkoutUserErrors")).isEmpty()) {
                                com.shopify.buy3.Storefront.Checkout checkout = (com.shopify.buy3.Storefront.Checkout) ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutDiscountCodeApplyV2().get("checkout");
                                MatkitApplication.instance.checkout = checkout;
                                // The global checkout is always replaced. discountApplied and the
                                // saved checkout change only when getDiscountApplications().getEdges() is non-empty.
                                if (checkout.getDiscountApplications().getEdges() != null && checkout.getDiscountApplications().getEdges().size() > 0) {
                                    MatkitApplication.instance.discountApplied = true;
                                    CheckoutStore.save(checkout);
                                }
                                // Unlike the error paths, success calls the callback directly on
                                // the thread that invoked this function, not through
                                // runOnUiThread.
                                callback.onResult(true, checkout);
                            } else {
                                ApiLogger.logError(discountMutation, result, "Shopify", "applyDiscountCode", null);
                                activity.runOnUiThread(new DiscountCodeErrorTask(callback, result, 1));
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the response, such as a missing field or a
                        // failed cast, is logged and reported as a plain failure with no message.
                        ApiLogger.logError(discountMutation, result, "Shopify", "applyDiscountCode", null);
                        callback.onResult(false);
                    }
                } else {
                    ApiLogger.logError(discountMutation, result, "Shopify", "applyDiscountCode", null);
                    callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Failure) result).error.getMessage());
                }
                return Unit.INSTANCE;
            }
            case 3: {
                com.shopify.buy3.Storefront.MutationQuery giftCardMutation = (com.shopify.buy3.Storefront.MutationQuery) this.first;
                AsyncCallback callback = (AsyncCallback) this.second;
                ArrayList cartItems = (ArrayList) this.third;
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
                            ApiLogger.logError(giftCardMutation, result, "Shopify", "addGiftCard", null);
                            // Only the first GraphQL error message is passed on, even when the
                            // response holds several.
                            callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Success) result).response.errors.get(0).message);
                        } else if (((List) ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutGiftCardsAppend().get("checkoutUserErrors")).isEmpty()) {
                            MatkitApplication.instance.giftCardApplied = true;
                            com.shopify.buy3.Storefront.CheckoutGiftCardsAppendPayload mutation = ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutGiftCardsAppend();
                            // Only total price, total tax and applied gift cards are copied into
                            // the existing global checkout. The returned checkout does not replace
                            // it, as it does for discounts and removals. The gift card list is
                            // written straight into the checkout's responseData map under its
                            // field name.
                            MatkitApplication.instance.checkout.setTotalPriceV2(mutation.getCheckout().getTotalPriceV2());
                            MatkitApplication.instance.checkout.setTotalTaxV2(mutation.getCheckout().getTotalTaxV2());
                            MatkitApplication.instance.checkout.responseData.put("appliedGiftCards", mutation.getCheckout().getAppliedGiftCards());
                            // ProductMapper builds CartItem records from the applied gift cards
                            // and the cart items given at construction. insertOrUpdate then
                            // replaces any stored rows that have the same primary key.
                            ArrayList<CartItem> mappedProducts = ProductMapper.mapProducts(mutation.getCheckout().getAppliedGiftCards(), cartItems);
                            io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                            // Realm throws if beginTransaction is called while a transaction is
                            // already open on this instance, so any open one is committed first.
                            if (realm.isInTransaction()) {
                                realm.commitTransaction();
                            }
                            realm.beginTransaction();
                            for (CartItem cartItem: mappedProducts) {
                                realm.insertOrUpdate(cartItem);
                            }
                            realm.commitTransaction();
                            callback.onResult(true, ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutGiftCardsAppend());
                        } else {
                            ApiLogger.logError(giftCardMutation, result, "Shopify", "addGiftCard", null);
                            // Only the first user error's message is returned to the callback.
                            callback.onResult(false, ((com.shopify.buy3.Storefront.CheckoutUserError) ((List) ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutGiftCardsAppend().get("checkoutUserErrors")).get(0)).getMessage());
                        }
                    } catch (Exception e) {
                        // As with discounts, any exception while reading the payload or writing to
                        // Realm ends as a message-less failure.
                        ApiLogger.logError(giftCardMutation, result, "Shopify", "addGiftCard", null);
                        callback.onResult(false);
                    }
                } else {
                    ApiLogger.logError(giftCardMutation, result, "Shopify", "addGiftCard", null);
                    callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Failure) result).error.getMessage());
                }
                return Unit.INSTANCE;
            }
            default: {
                com.shopify.buy3.Storefront.MutationQuery giftCardRemoveMutation = (com.shopify.buy3.Storefront.MutationQuery) this.first;
                AsyncCallback callback = (AsyncCallback) this.second;
                ID giftCardId = (ID) this.third;
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                try {
                    if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
                        if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
                            ApiLogger.logError(giftCardRemoveMutation, result, "Shopify", "removeGiftCard", null);
                            callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Success) result).response.errors.get(0).message);
                        } else if (((List) ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutGiftCardRemoveV2().get("checkoutUserErrors")).isEmpty()) {
                            com.shopify.buy3.Storefront.Checkout checkout = (com.shopify.buy3.Storefront.Checkout) ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutGiftCardRemoveV2().get("checkout");
                            // giftCardApplied is cleared only when checkout.getAppliedGiftCards() is empty, so
                            // removing one of several cards leaves it set.
                            if (checkout.getAppliedGiftCards().size() == 0) {
                                MatkitApplication.instance.giftCardApplied = false;
                            }
                            String id = giftCardId.id;
                            io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                            // refresh moves this Realm instance to the latest committed data, so
                            // the query below sees gift-card items written elsewhere, for example
                            // by the append flow.
                            realm.refresh();
                            RealmQuery where = new RealmQuery<>(realm, CartItem.class);
                            where.equalTo("id", id);
                            io.realm.RealmObject cartItem = (CartItem) where.findFirst();
                            if (cartItem != null) {
                                if (realm.isInTransaction()) {
                                    realm.commitTransaction();
                                }
                                realm.beginTransaction();
                                cartItem.deleteFromRealm();
                                realm.commitTransaction();
                            }
                            // The global checkout is replaced only after the local cart row is
                            // handled, and success is reported last.
                            MatkitApplication.instance.checkout = checkout;
                            callback.onResult(true);
                        } else {
                            ApiLogger.logError(giftCardRemoveMutation, result, "Shopify", "removeGiftCard", null);
                            callback.onResult(false, ((com.shopify.buy3.Storefront.CheckoutUserError) ((List) ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutGiftCardRemoveV2().get("checkoutUserErrors")).get(0)).getMessage());
                        }
                    } else {
                        ApiLogger.logError(giftCardRemoveMutation, result, "Shopify", "removeGiftCard", null);
                        callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Failure) result).error.getMessage());
                    }
                } catch (Exception e) {
                    ApiLogger.logError(giftCardRemoveMutation, result, "Shopify", "removeGiftCard", null);
                    callback.onResult(false);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ID token = (ID) this.first;
                com.shopify.buy3.Storefront.CreditCardPaymentInputV2 paymentInput = (com.shopify.buy3.Storefront.CreditCardPaymentInputV2) this.second;
                AsyncCallback callback = (AsyncCallback) this.third;
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
                    if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
                        // buildMutation rebuilds the payment mutation from the token and payment
                        // input so that the log entry carries the request.
                        ApiLogger.logError(ShopifyQueries.buildMutation(token, paymentInput), result, "Shopify", "checkOutCompleteWithCreditCard", null);
                        callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Success) result).response.errors.get(0).message);
                    } else if (((List) ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutCompleteWithCreditCardV2().get("checkoutUserErrors")).isEmpty()) {
                        com.shopify.buy3.Storefront.Payment payment = (com.shopify.buy3.Storefront.Payment) ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutCompleteWithCreditCardV2().get("payment");
                        // Success returns the Payment object from the mutation payload. This kind
                        // leaves the global checkout and flags unchanged.
                        callback.onResult(true, payment);
                    } else {
                        ApiLogger.logError(ShopifyQueries.buildMutation(token, paymentInput), result, "Shopify", "checkOutCompleteWithCreditCard", null);
                        callback.onResult(false, ((com.shopify.buy3.Storefront.CheckoutUserError) ((List) ((com.shopify.buy3.Storefront.Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutCompleteWithCreditCardV2().get("checkoutUserErrors")).get(0)).getMessage());
                    }
                } else {
                    ApiLogger.logError(ShopifyQueries.buildMutation(token, paymentInput), result, "Shopify", "checkOutCompleteWithCreditCard", null);
                    callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Failure) result).error.getMessage());
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 0: the variants map, listener and query are kept for VariantsResultTask.
     */
    public CheckoutAction(LinkedHashMap variantsDict, ResultListener callback, com.shopify.buy3.Storefront.QueryRootQuery checkoutQuery) {
        this.kind = 0;
        this.first = variantsDict;
        this.second = callback;
        this.third = checkoutQuery;
    }

    /**
     * Kind 1, the discount-code mutation: the activity is used only to post error tasks to its UI
     * thread.
     */
    public CheckoutAction(com.shopify.buy3.Storefront.MutationQuery mutation, Activity activity, AsyncCallback callback) {
        this.kind = 1;
        this.first = mutation;
        this.second = activity;
        this.third = callback;
    }

    /**
     * Kind 3: the cart items are passed to ProductMapper together with the applied gift cards.
     */
    public CheckoutAction(com.shopify.buy3.Storefront.MutationQuery mutation, AsyncCallback callback, ArrayList cartItems) {
        this.kind = 3;
        this.first = mutation;
        this.second = callback;
        this.third = cartItems;
    }

    /**
     * Kind 4: the ID selects the CartItem row to delete after a successful removal.
     */
    public CheckoutAction(com.shopify.buy3.Storefront.MutationQuery mutation, AsyncCallback callback, ID giftCardId) {
        this.kind = 4;
        this.first = mutation;
        this.second = callback;
        this.third = giftCardId;
    }

    /**
     * Kind 2: the token and payment input are kept only to rebuild the mutation for logging.
     */
    public CheckoutAction(ID token, com.shopify.buy3.Storefront.CreditCardPaymentInputV2 paymentInput, AsyncCallback callback) {
        this.kind = 2;
        this.first = token;
        this.second = paymentInput;
        this.third = callback;
    }
}
