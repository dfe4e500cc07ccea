/*
 * Turns the result of a Shopify Storefront GraphQL mutation into a call on a ResultListener, and
 * the integer kind fixed at construction chooses how the result is read. invoke is the single
 * entry point, so an instance can be passed wherever a Kotlin Function1 callback is expected. It
 * casts its argument to GraphCallResult and follows one of fifteen branches: kinds 0 to 13 plus a
 * default. Most branches log failures through ApiLogger with the stored query and a tag string,
 * then report the first error message. On success a branch may update shared state held by
 * MatkitApplication.instance, UserStore, CheckoutStore or AppUtils. Kind 2 alone defers its work
 * by posting a ShopifyResultSaveTask to the main looper.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.UserStore;
import com.shopify.buy3.Storefront.CheckoutPayload;
import com.shopify.buy3.Storefront.CheckoutUserError;
import com.shopify.buy3.Storefront.Mutation;
import com.shopify.buy3.Storefront.MailingAddress;
import com.shopify.buy3.Storefront.MutationQuery;
import com.shopify.buy3.Storefront.CustomerPayload;
import com.shopify.buy3.Storefront.CustomerUserError;
import com.shopify.buy3.Storefront.Customer;
import com.shopify.buy3.Storefront.Checkout;

import analytics.EventLogger;

import java.util.List;

/**
 * Holds no state besides its three final fields, and invoke never writes them, so one instance can
 * be invoked more than once. Each call reads only its argument and these fields, and changes
 * shared state only through the static singletons named in each branch.
 */
public final class ShopifyCallbackHandler implements kotlin.jvm.functions.Function1 {

    /** Selects which mutation result this handler processes. */
    public final int kind;

    /**
     * The mutation that produced the result. invoke never runs it; it only hands it to
     * ApiLogger.logError alongside the result on failure paths, and to ShopifyResultSaveTask for
     * kind 2.
     */
    public final MutationQuery query;

    /**
     * Receives the outcome: onResult gets a success flag and, depending on the branch, an error
     * message, a returned object such as an address or id, or nothing. It must not be null for any
     * kind but 2, because those branches call it without a check.
     */
    public final ResultListener callback;

    /** Handler that forwards the result to the main thread. */
    public ShopifyCallbackHandler(ResultListener callback, MutationQuery query) {
        // Fixes kind at 2, the branch that only reposts the result to the main thread, so an
        // instance built here never runs the inline parsing branches.
        this.kind = 2;
        this.callback = callback;
        this.query = query;
    }

    /**
     * Stores the three values unchanged for any kind. A kind outside 0 to 13 selects the default
     * branch of invoke, the one logged as removeDiscountCode.
     */
    public ShopifyCallbackHandler(MutationQuery query, ResultListener callback, int kind) {
        this.kind = kind;
        // The switch has only a default label, so every kind takes the same path, and the return
        // comes after both final fields are set.
        switch (kind) {
            default:
                this.query = query;
                this.callback = callback;
                return;
        }
    }

    /**
     * Dispatches on kind and returns Unit unless an exception escapes. The usual order is: a
     * non-Success result is treated as a Failure and reported with its error message; a Success
     * whose response flags errors reports the first GraphQL error message; a non-empty user error
     * list reports the first user error's message; otherwise the payload is read and success is
     * reported. An exception inside a branch's try is caught, logged and turned into
     * onResult(false) with no message. Every path of each case ends in break, so no case falls
     * into the next.
     */
    @Override
    public final Object invoke(Object rawResult) {
        // For every kind except 2, the listener is called synchronously on whatever thread calls
        // invoke.
        switch (this.kind) {
            // Kind 0, logged as updateNote, reads the checkoutAttributesUpdateV2 payload through
            // get by field name, with casts to List and Checkout. A failed cast or a null
            // dereference inside the try ends in the catch with onResult(false).
            case 0: {
                MutationQuery query = this.query;
                ResultListener callback = this.callback;
                // The argument must be a GraphCallResult. Anything that is not a Success is later cast to Failure,
                // so another subtype would throw ClassCastException outside the try block.
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        // When this flag is set, the message comes from the first entry of errors
                        // only. If errors is empty, get(0) throws and the catch block reports the
                        // failure instead.
                        if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
                            ApiLogger.logError(query, result, "Shopify", "updateNote", null);
                            callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Success) result).response.errors.get(0).message);
                            break;
                        } else if (!((List) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutAttributesUpdateV2().get("checkoutUserErrors")).isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "updateNote", null);
                            callback.onResult(false, ((CheckoutUserError) ((List) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutAttributesUpdateV2().get("checkoutUserErrors")).get(0)).getMessage());
                            break;
                        } else {
                            // The shared checkout is handled as an AbstractResponse, and its note
                            // is written straight into responseData, which leaves every other
                            // field of the cached checkout as it was.
                            com.shopify.graphql.support.AbstractResponse checkout = MatkitApplication.instance.checkout;
                            String note = ((Checkout) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutAttributesUpdateV2().get("checkout")).getNote();
                            checkout.responseData.put("note", note);
                            // The note sent to the listener is read again from the response
                            // payload, so it equals the value just written into the cached
                            // checkout.
                            callback.onResult(true, ((Checkout) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutAttributesUpdateV2().get("checkout")).getNote());
                            break;
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "updateNote", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    // A transport failure logs first and then passes the Failure's error message.
                    // No shared state changes on this path.
                    ApiLogger.logError(query, result, "Shopify", "updateNote", null);
                    callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Failure) result).error.getMessage());
                    break;
                }
            }
            // Kind 1, logged as setDefaultAddress, makes the same three checks as kind 0, but
            // against the customerDefaultAddressUpdate payload and its customerUserErrors list. It
            // changes no shared state on success.
            case 1: {
                MutationQuery query = this.query;
                ResultListener callback = this.callback;
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
                            ApiLogger.logError(query, result, "Shopify", "setDefaultAddress", null);
                            // Example: errors holding entries with messages A and B gives
                            // onResult(false, A). If the flag is set and the errors list is empty,
                            // get(0) throws and the catch reports onResult(false).
                            callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Success) result).response.errors.get(0).message);
                            break;
                        } else if (!((List) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCustomerDefaultAddressUpdate().get("customerUserErrors")).isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "setDefaultAddress", null);
                            callback.onResult(false, ((CustomerUserError) ((List) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCustomerDefaultAddressUpdate().get("customerUserErrors")).get(0)).getMessage());
                            break;
                        } else {
                            // On success the listener gets the customer's defaultAddress from the
                            // payload. If customer is null, the dereference throws and the catch
                            // reports onResult(false) instead.
                            callback.onResult(true, (MailingAddress) ((Customer) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCustomerDefaultAddressUpdate().get("customer")).get("defaultAddress"));
                            break;
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "setDefaultAddress", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    ApiLogger.logError(query, result, "Shopify", "setDefaultAddress", null);
                    callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Failure) result).error.getMessage());
                    break;
                }
            }
            // Kind 2 does no parsing here. The raw result is cast and handed to
            // ShopifyResultSaveTask together with the listener and the query.
            case 2:
                // A new Handler bound to the main looper posts the task, so invoke returns Unit
                // before the task runs. The cast still happens on the calling thread, so an
                // argument that is not a GraphCallResult throws ClassCastException there.
                new Handler(Looper.getMainLooper()).post(new ShopifyResultSaveTask((com.shopify.buy3.GraphCallResult) rawResult, this.callback, this.query));
                break;
            // Kind 3, logged as updateShippingAddress, uses the typed
            // getCheckoutShippingAddressUpdateV2 accessor. On success it copies totals into the
            // cached checkout instead of replacing the checkout.
            case 3: {
                MutationQuery query = this.query;
                ResultListener callback = this.callback;
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
                            ApiLogger.logError(query, result, "Shopify", "updateShippingAddress", null);
                            // Even when the error flag is set, checkout user errors take priority
                            // over the errors message. Each level is null-checked because the payload
                            // may be absent when errors are reported.
                            if (((com.shopify.buy3.GraphCallResult.Success) result).response.data != null && ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutShippingAddressUpdateV2() != null && !((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutShippingAddressUpdateV2().getCheckoutUserErrors().isEmpty()) {
                                callback.onResult(false, ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutShippingAddressUpdateV2().getCheckoutUserErrors().get(0).getMessage());
                                break;
                            } else {
                                // Reached when the flag is set but data, the payload or its user
                                // error list is absent or empty. Example: errors holding one entry
                                // with message M gives onResult(false, M). An empty errors list
                                // throws here, and the catch reports onResult(false).
                                callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Success) result).response.errors.get(0).message);
                                break;
                            }
                        } else if (!((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutShippingAddressUpdateV2().getCheckoutUserErrors().isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "updateShippingAddress", null);
                            callback.onResult(false, ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutShippingAddressUpdateV2().getCheckoutUserErrors().get(0).getMessage());
                            break;
                        } else {
                            CheckoutPayload payload = ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutShippingAddressUpdateV2();
                            // Each total is copied only when the response carries it, and the two
                            // checks are independent. A null totalTaxV2, for instance, keeps the
                            // previous tax on the cached checkout while a present totalPriceV2 is
                            // still copied.
                            if (payload.getCheckout().getTotalTaxV2() != null) {
                                MatkitApplication.instance.checkout.setTotalTaxV2(payload.getCheckout().getTotalTaxV2());
                            }
                            if (payload.getCheckout().getTotalPriceV2() != null) {
                                MatkitApplication.instance.checkout.setTotalPriceV2(payload.getCheckout().getTotalPriceV2());
                            }
                            // The caller receives payload.getCheckout().getShippingAddress(), not the whole payload.
                            callback.onResult(true, payload.getCheckout().getShippingAddress());
                            break;
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "updateShippingAddress", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    ApiLogger.logError(query, result, "Shopify", "updateShippingAddress", null);
                    callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Failure) result).error.getMessage());
                    break;
                }
            }
            // Kind 4, logged as updateCustomer, reads the customerUpdate payload through
            // Mutation.get by field name and casts it to CustomerPayload before reading its
            // fields.
            case 4: {
                MutationQuery query = this.query;
                ResultListener callback = this.callback;
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
                            ApiLogger.logError(query, result, "Shopify", "updateCustomer", null);
                            callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Success) result).response.errors.get(0).message);
                            break;
                        } else if (((com.shopify.buy3.GraphCallResult.Success) result).response.data != null) {
                            // Example: customerUserErrors with one entry whose message is M gives
                            // a log entry and onResult(false, M).
                            if (!((List) ((CustomerPayload) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).get("customerUpdate")).get("customerUserErrors")).isEmpty()) {
                                ApiLogger.logError(query, result, "Shopify", "updateCustomer", null);
                                callback.onResult(false, ((CustomerUserError) ((List) ((CustomerPayload) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).get("customerUpdate")).get("customerUserErrors")).get(0)).getMessage());
                                break;
                            } else {
                                Customer customer = (Customer) ((CustomerPayload) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).get("customerUpdate")).get("customer");
                                // On success the customer's id, first and last name, email and
                                // phone go to AppUtils.saveCustomer before the listener is told. A
                                // null customer or id throws before the save, so the catch reports
                                // failure and nothing is saved.
                                AppUtils.saveCustomer(customer.getId().id, customer.getFirstName(), customer.getLastName(), customer.getEmail(), customer.getPhone());
                                // The analytics event is logged before onResult(true). The
                                // listener receives only the flag, not the customer.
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
                    callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Failure) result).error.getMessage());
                    break;
                }
                break;
            }
            // Kind 5, logged as resetPasswordShopify, treats a null user error list the same as an
            // empty one, unlike the branches that call isEmpty directly.
            case 5: {
                MutationQuery query = this.query;
                ResultListener callback = this.callback;
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
                            ApiLogger.logError(query, result, "Shopify", "resetPasswordShopify", null);
                            callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Success) result).response.errors.get(0).message);
                            break;
                        } else if (((com.shopify.buy3.GraphCallResult.Success) result).response.data != null) {
                            // The null check must come before size() > 0 to avoid dereferencing a
                            // null list. getCustomerRecover itself is not null-checked, so a null
                            // payload throws and is caught.
                            if (((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCustomerRecover().getCustomerUserErrors() != null && ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCustomerRecover().getCustomerUserErrors().size() > 0) {
                                // The listener is called before the log entry, the reverse of most
                                // failure paths. Only the first user error's message is passed.
                                callback.onResult(false, ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCustomerRecover().getCustomerUserErrors().get(0).getMessage());
                                ApiLogger.logError(query, result, "Shopify", "resetPasswordShopify", null);
                                break;
                            } else {
                                // Success carries no object, and no further fields of the recover
                                // payload are read.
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
                    callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Failure) result).error.getMessage());
                    break;
                }
                break;
            }
            // Kind 6, logged as setShippingAddress, shares kind 3's payload and success handling
            // but checks in a different order, as noted below.
            case 6: {
                MutationQuery query = this.query;
                ResultListener callback = this.callback;
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        // Unlike updateShippingAddress, user errors are checked before the error
                        // flag. When both are present, the user error message wins over the errors
                        // message.
                        if (((com.shopify.buy3.GraphCallResult.Success) result).response.data != null && ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutShippingAddressUpdateV2() != null && !((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutShippingAddressUpdateV2().getCheckoutUserErrors().isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "setShippingAddress", null);
                            callback.onResult(false, ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutShippingAddressUpdateV2().getCheckoutUserErrors().get(0).getMessage());
                            break;
                        } else if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
                            ApiLogger.logError(query, result, "Shopify", "setShippingAddress", null);
                            callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Success) result).response.errors.get(0).message);
                            break;
                        } else if (!((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutShippingAddressUpdateV2().getCheckoutUserErrors().isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "setShippingAddress", null);
                            callback.onResult(false, ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutShippingAddressUpdateV2().getCheckoutUserErrors().get(0).getMessage());
                            break;
                        } else {
                            // As in kind 3, each total is copied into the cached checkout only
                            // when present, and the listener receives the checkout's shipping
                            // address.
                            CheckoutPayload payload = ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutShippingAddressUpdateV2();
                            if (payload.getCheckout().getTotalTaxV2() != null) {
                                MatkitApplication.instance.checkout.setTotalTaxV2(payload.getCheckout().getTotalTaxV2());
                            }
                            if (payload.getCheckout().getTotalPriceV2() != null) {
                                MatkitApplication.instance.checkout.setTotalPriceV2(payload.getCheckout().getTotalPriceV2());
                            }
                            callback.onResult(true, payload.getCheckout().getShippingAddress());
                            break;
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "setShippingAddress", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    ApiLogger.logError(query, result, "Shopify", "setShippingAddress", null);
                    callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Failure) result).error.getMessage());
                    break;
                }
            }
            // Kind 7, logged as updateShippingLines, replaces the cached checkout outright and
            // also passes it to CheckoutStore.save.
            case 7: {
                MutationQuery query = this.query;
                ResultListener callback = this.callback;
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
                            ApiLogger.logError(query, result, "Shopify", "updateShippingLines", null);
                            callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Success) result).response.errors.get(0).message);
                            break;
                        } else if (!((List) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutShippingLineUpdate().get("checkoutUserErrors")).isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "updateShippingLines", null);
                            callback.onResult(false, ((CheckoutUserError) ((List) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutShippingLineUpdate().get("checkoutUserErrors")).get(0)).getMessage());
                            break;
                        } else {
                            Checkout checkout = (Checkout) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutShippingLineUpdate().get("checkout");
                            // A null checkout in an otherwise error-free payload is reported as a
                            // failure, and the listener is called before the log entry is written.
                            if (checkout != null) {
                                // The save and the replacement of
                                // MatkitApplication.instance.checkout both happen before
                                // onResult(true), so the shared field already holds the new
                                // checkout when the listener runs.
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
                    callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Failure) result).error.getMessage());
                    break;
                }
            }
            // Kind 8, logged as signUpShopify, reads customerCreate's user errors only after
            // finding no customer, the reverse of the order used by the other branches.
            case 8: {
                MutationQuery query = this.query;
                ResultListener callback = this.callback;
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
                            ApiLogger.logError(query, result, "Shopify", "signUpShopify", null);
                            callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Success) result).response.errors.get(0).message);
                            break;
                        } else {
                            Mutation mutation = (Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data;
                            // A missing data object or customerCreate payload is reported as a
                            // failure without throwing, because both are null-checked here.
                            if (mutation == null || mutation.getCustomerCreate() == null) {
                                ApiLogger.logError(query, result, "Shopify", "signUpShopify", null);
                                callback.onResult(false, "");
                                break;
                            } else {
                                Customer customer = (Customer) mutation.getCustomerCreate().get("customer");
                                if (customer != null) {
                                    // The listener receives the customer's id and is called before
                                    // UserStore.setCustomer, so during onResult the store has not
                                    // yet been given this customer.
                                    callback.onResult(true, customer.getId());
                                    UserStore.getInstance().setCustomer(customer);
                                    break;
                                } else {
                                    ApiLogger.logError(query, result, "Shopify", "signUpShopify", null);
                                    List errors = (List) mutation.getCustomerCreate().get("customerUserErrors");
                                    // Only the first entry is inspected. An empty list makes
                                    // get(0) throw, and the catch turns that into onResult(false)
                                    // with no message. Example: a list [E] where E's message is M
                                    // gives onResult(false, M), while a null message falls to the
                                    // else branch.
                                    if (errors != null && errors.get(0) != null && ((CustomerUserError) errors.get(0)).getMessage() != null) {
                                        callback.onResult(false, ((CustomerUserError) errors.get(0)).getMessage());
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
                    callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Failure) result).error.getMessage());
                    break;
                }
            }
            // Kind 9, logged as updateCheckoutEmailAddress, replaces the cached checkout with the
            // checkout from checkoutEmailUpdateV2 on success.
            case 9: {
                MutationQuery query = this.query;
                ResultListener callback = this.callback;
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
                            ApiLogger.logError(query, result, "Shopify", "updateCheckoutEmailAddress", null);
                            callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Success) result).response.errors.get(0).message);
                            break;
                        } else if (!((List) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutEmailUpdateV2().get("checkoutUserErrors")).isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "updateCheckoutEmailAddress", null);
                            callback.onResult(false, ((CheckoutUserError) ((List) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutEmailUpdateV2().get("checkoutUserErrors")).get(0)).getMessage());
                            break;
                        } else {
                            // The cached checkout is replaced before onResult(true), and the
                            // listener gets only the flag.
                            MatkitApplication.instance.checkout = ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutEmailUpdateV2().getCheckout();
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
                    callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Failure) result).error.getMessage());
                    break;
                }
            }
            // Kind 10, logged as customerAddressCreate, reports the created address and then
            // records it in UserStore.
            case 10: {
                MutationQuery query = this.query;
                ResultListener callback = this.callback;
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
                            ApiLogger.logError(query, result, "Shopify", "customerAddressCreate", null);
                            callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Success) result).response.errors.get(0).message);
                            break;
                        } else if (!((List) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCustomerAddressCreate().get("customerUserErrors")).isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "customerAddressCreate", null);
                            callback.onResult(false, ((CustomerUserError) ((List) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCustomerAddressCreate().get("customerUserErrors")).get(0)).getMessage());
                            break;
                        } else {
                            callback.onResult(true, (MailingAddress) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCustomerAddressCreate().get("customerAddress"));
                            // The address is added to UserStore only after the listener returns.
                            // If onResult throws, the catch makes a second call, onResult(false),
                            // and the address is not added.
                            UserStore.getInstance().addAddress((MailingAddress) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCustomerAddressCreate().get("customerAddress"));
                            break;
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "customerAddressCreate", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    ApiLogger.logError(query, result, "Shopify", "customerAddressCreate", null);
                    callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Failure) result).error.getMessage());
                    break;
                }
            }
            // Kind 11, logged as customerAddressUpdate, returns the updated address and, unlike
            // kind 10, writes nothing to UserStore.
            case 11: {
                MutationQuery query = this.query;
                ResultListener callback = this.callback;
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
                            ApiLogger.logError(query, result, "Shopify", "customerAddressUpdate", null);
                            callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Success) result).response.errors.get(0).message);
                            break;
                        } else if (!((List) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCustomerAddressUpdate().get("customerUserErrors")).isEmpty()) {
                            // The listener hears of the user error before it is logged.
                            callback.onResult(false, ((CustomerUserError) ((List) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCustomerAddressUpdate().get("customerUserErrors")).get(0)).getMessage());
                            ApiLogger.logError(query, result, "Shopify", "customerAddressUpdate", null);
                            break;
                        } else {
                            callback.onResult(true, (MailingAddress) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCustomerAddressUpdate().get("customerAddress"));
                            break;
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "customerAddressUpdate", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    ApiLogger.logError(query, result, "Shopify", "customerAddressUpdate", null);
                    callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Failure) result).error.getMessage());
                    break;
                }
            }
            // Kind 12, logged as removeAddress, returns the payload's deletedCustomerAddressId
            // field cast to String. UserStore is not updated here.
            case 12: {
                MutationQuery query = this.query;
                ResultListener callback = this.callback;
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
                            ApiLogger.logError(query, result, "Shopify", "removeAddress", null);
                            callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Success) result).response.errors.get(0).message);
                            break;
                        } else if (!((List) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCustomerAddressDelete().get("customerUserErrors")).isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "removeAddress", null);
                            callback.onResult(false, ((CustomerUserError) ((List) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCustomerAddressDelete().get("customerUserErrors")).get(0)).getMessage());
                            break;
                        } else {
                            callback.onResult(true, (String) ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCustomerAddressDelete().get("deletedCustomerAddressId"));
                            break;
                        }
                    } catch (Exception e) {
                        ApiLogger.logError(query, result, "Shopify", "removeAddress", null);
                        callback.onResult(false);
                        break;
                    }
                } else {
                    ApiLogger.logError(query, result, "Shopify", "removeAddress", null);
                    callback.onResult(false, ((com.shopify.buy3.GraphCallResult.Failure) result).error.getMessage());
                    break;
                }
            }
            // Kind 13, logged as updateEmail, passes no message on any failure and reports success
            // whenever the flag is clear, even when no checkout came back.
            case 13: {
                MutationQuery query = this.query;
                ResultListener callback = this.callback;
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
                    try {
                        if (((com.shopify.buy3.GraphCallResult.Success) result).response.hasErrors) {
                            ApiLogger.logError(query, result, "Shopify", "updateEmail", null);
                            callback.onResult(false);
                            break;
                        } else {
                            // Each level is null-checked, so a missing data object, payload or
                            // checkout leaves the cached checkout unchanged while the branch still
                            // reaches onResult(true). The payload's user errors are never read.
                            if (((com.shopify.buy3.GraphCallResult.Success) result).response.data != null && ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutEmailUpdateV2() != null && ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutEmailUpdateV2().getCheckout() != null) {
                                MatkitApplication.instance.checkout = ((Mutation) ((com.shopify.buy3.GraphCallResult.Success) result).response.data).getCheckoutEmailUpdateV2().getCheckout();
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
                    // A transport failure is reported without the Failure's message. This branch
                    // never casts to Failure, so any non-Success result ends here.
                    callback.onResult(false);
                    break;
                }
            }
            // The default branch, logged as removeDiscountCode, handles every kind outside 0 to
            // 13. It has no try block, so an exception while reading the payload propagates out of
            // invoke.
            default: {
                MutationQuery query = this.query;
                ResultListener callback = this.callback;
                com.shopify.buy3.GraphCallResult result = (com.shopify.buy3.GraphCallResult) rawResult;
                if (result instanceof com.shopify.buy3.GraphCallResult.Success) {
                    com.shopify.buy3.GraphCallResult.Success success = (com.shopify.buy3.GraphCallResult.Success) result;
                    if (success.response.data != null && ((Mutation) success.response.data).getCheckoutDiscountCodeRemove() != null) {
                        // A null checkoutUserErrors list throws here and, with no catch, escapes
                        // invoke. Any user error is reported as onResult(false) with no message.
                        if (!((List) ((Mutation) success.response.data).getCheckoutDiscountCodeRemove().get("checkoutUserErrors")).isEmpty()) {
                            ApiLogger.logError(query, result, "Shopify", "removeDiscountCode", null);
                            callback.onResult(false);
                            break;
                        } else {
                            // The cached checkout is replaced with the payload's checkout field
                            // before onResult(true).
                            MatkitApplication.instance.checkout = (Checkout) ((Mutation) success.response.data).getCheckoutDiscountCodeRemove().get("checkout");
                            callback.onResult(true);
                            break;
                        }
                    }
                    // A response without data or without the mutation's payload fails.
                    callback.onResult(false);
                } else {
                    // There is no cast to Failure here either, so a non-Success result of any
                    // subtype is logged and reported as a failure without a message.
                    ApiLogger.logError(query, result, "Shopify", "removeDiscountCode", null);
                    callback.onResult(false);
                    break;
                }
                // Also ends the default branch on the path with no data, after the onResult(false)
                // call above.
                break;
            }
        }
        // Every branch that returns normally yields Unit, so callers of this Function1 get no
        // value back; the outcome reaches them only through the listener.
        return kotlin.Unit.INSTANCE;
    }
}
