/*
 * Finishes a customer sign-in once the customer query has answered, using a token obtained
 * beforehand. On a response with data, it does the following in order: clears WebView cookies,
 * writes the customer into the caller's array, saves the token and its expiry, marks the app
 * logged in, saves the customer's contact details, and sends a login analytics event. When the
 * feature flags allow, it also sends tracking events and a customer id. It ends by reporting
 * success with the token, customer and expiry. Errored and failed calls are logged and reported
 * through the callback as false with an error.
 */
package app.callbacks;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.matkit.MatkitApplication;
import com.matkit.base.model.AnalyticsEvent;
import com.matkit.base.util.AnalyticsTracker;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.UserStore;

import app.tasks.ShopRepository;
import identity.CustomerIdentity;
import klaviyo.CustomerProperties;
import klaviyo.KlaviyoClient;
import klaviyo.LoginEventProperties;
import app.models.AccountModel;
import model.FeatureFlags;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;
import org.json.JSONObject;

public final class CustomerLoginRunnable implements Runnable {

    public final com.shopify.buy3.GraphCallResult response;
    public final com.shopify.buy3.GraphCallResult tokenResponse;
    public final com.shopify.buy3.Storefront.QueryRootQuery query;
    public final AsyncCallback callback;
    /**
     * The caller keeps this array and reads its first slot after run() has finished.
     */
    public final com.shopify.buy3.Storefront.Customer[] customers;
    public final String accessToken;
    public final DateTime expiresAt;

    public CustomerLoginRunnable(com.shopify.buy3.GraphCallResult response, com.shopify.buy3.GraphCallResult tokenResponse, com.shopify.buy3.Storefront.QueryRootQuery query, AsyncCallback callback, com.shopify.buy3.Storefront.Customer[] customerHolder, String token, DateTime expiresAt) {
        this.response = response;
        this.tokenResponse = tokenResponse;
        this.query = query;
        this.callback = callback;
        this.customers = customerHolder;
        this.accessToken = token;
        this.expiresAt = expiresAt;
    }

    @Override
    public final void run() {
        com.shopify.buy3.GraphCallResult response = this.response;
        com.shopify.buy3.GraphCallResult graphResponse = this.tokenResponse;
        com.shopify.buy3.Storefront.QueryRootQuery query = this.query;
        AsyncCallback callback = this.callback;
        com.shopify.buy3.Storefront.Customer[] customers = this.customers;
        String token = this.accessToken;
        AbstractInstant expiresAt = this.expiresAt;
        // Only the first try block of the tracking section sets body; if building the event
        // throws, it stays null.
        JSONObject body = null;
        if (response instanceof com.shopify.buy3.GraphCallResult.Success) {
            // The error flag is read from tokenResponse, so it must be a Success as well. The error
            // passed on is the first one in response.
            if (((com.shopify.buy3.GraphCallResult.Success) graphResponse).response.hasErrors) {
                ApiLogger.logError(query, response, "Shopify", "getCustomerAccessTokenCreate", null);
                callback.onComplete(false, ((com.shopify.buy3.GraphCallResult.Success) response).response.errors.get(0));
            } else if (((com.shopify.buy3.GraphCallResult.Success) response).response.data != null) {
                com.shopify.buy3.Storefront.QueryRoot data = (com.shopify.buy3.Storefront.QueryRoot) ((com.shopify.buy3.GraphCallResult.Success) response).response.data;
                // Existing WebView cookies are cleared before the new session is stored; the null
                // argument means no completion callback.
                CookieManager.getInstance().removeAllCookies(null);

                // The caller's array receives the customer, which may be null.
                customers[0] = data.getCustomer();
                com.shopify.buy3.Storefront.Customer customer = data.getCustomer();

                // The token and expiry are saved to the default Realm, and the token is also kept
                // in shared preferences under shopifyToken.
                ShopRepository.saveAccessToken(io.realm.Realm.getDefaultInstance(), token, expiresAt.toDate());
                MatkitApplication.instance.preferences.edit().putString("shopifyToken", token).apply();

                MatkitApplication.instance.setLoggedIn(Boolean.TRUE);

                // Contact details are saved only when the query returned a customer.
                if (customer != null) {
                    // Missing names and a missing e-mail (getEmail()) fall back to empty strings.
                    AppUtils.saveCustomerInfo(customer.getId().id, customer.getFirstName() != null ? customer.getFirstName() : "", customer.getLastName() != null ? customer.getLastName() : "", !TextUtils.isEmpty(customer.getEmail()) ? customer.getEmail() : "", customer.getPhone());
                }

                UserStore.getInstance();
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();

                AnalyticsTracker tracker2 = AnalyticsTracker.getInstance();

                // The tracker's custom variables are serialized into the visit-scope parameter and
                // stored on the tracker as its visit parameters.
                org.matomo.sdk.extra.CustomVariables customVariables = new org.matomo.sdk.extra.CustomVariables();
                tracker2.fillCustomVariables(customVariables);

                org.matomo.sdk.TrackMe visitorVariables = new org.matomo.sdk.TrackMe();
                visitorVariables.set(org.matomo.sdk.QueryParams.VISIT_SCOPE_CUSTOM_VARIABLES, customVariables.toString());
                tracker2.visitParams = visitorVariables;

                // The tracker's shared event object is overwritten in place with action LOGIN,
                // category APPLICATION, platform ANDROID and no label, then sent.
                AnalyticsEvent event = tracker.event;
                event.action = AnalyticsEvent.Action.LOGIN.toString();
                event.category = AnalyticsEvent.Category.APPLICATION.toString();
                event.platform = "ANDROID";
                event.label = null;
                tracker.sendEvent(event);

                // Tracking requests go out only when this flag is on. An error while building
                // either JSON body is swallowed, and the request is sent anyway.
                if (FeatureFlags.isKlaviyoEnabled()) {
                    try {
                        JSONObject loginEvent = KlaviyoClient.createEvent("Log Into Account");
                        loginEvent.put("properties", KlaviyoClient.toJson(new LoginEventProperties()));
                        loginEvent.put("customer_properties", KlaviyoClient.toJson(new CustomerProperties()));
                        body = loginEvent;
                    } catch (Exception unused) {
                    }
                    KlaviyoClient.sendRequest(KlaviyoClient.buildTrackUrl(body));
                    JSONObject identifyBody = new JSONObject();
                    try {
                        identifyBody.put("token", "YOUR_KLAVIYO_PUBLIC_API_KEY");
                        identifyBody.put("properties", KlaviyoClient.toJson(new CustomerProperties()));
                    } catch (Exception unused2) {
                    }
                    // The identify payload is encoded and appended to the request URL as its data
                    // parameter.
                    KlaviyoClient.sendRequest("https://a.klaviyo.com/api/identify?data=" + KlaviyoClient.encode(identifyBody));
                }

                // The customer id is read from the account saved in Realm and turned into a
                // numeric id with AppUtils.getNumericId. It is then stored as the customer
                // identity and sent to the tracker with the LOGIN action.
                if (FeatureFlags.isCustomerTrackingEnabled()) {
                    AnalyticsTracker.getInstance();
                    if (FeatureFlags.isCustomerTrackingEnabled()) {
                        AccountModel account = ShopRepository.getAccount(io.realm.Realm.getDefaultInstance());
                        if (account != null && !TextUtils.isEmpty(account.getCustomerId())) {
                            CustomerIdentity.setCustomerId(String.valueOf(AppUtils.getNumericId(new com.shopify.graphql.support.ID(account.getCustomerId()))));
                            AnalyticsTracker.getInstance().trackCustomer(String.valueOf(AppUtils.getNumericId(new com.shopify.graphql.support.ID(account.getCustomerId()))), AnalyticsEvent.Action.LOGIN.toString());
                        }
                    }
                }

                // Success is reported last, after all storage and tracking, and the expiry is
                // passed as a java.util.Date.
                callback.onComplete(true, token, customer, expiresAt.toDate());
            }
        } else {
            // Failed calls are logged before they are reported.
            ApiLogger.logError(query, response, "Shopify", "getCustomerAccessTokenCreate", null);
            // A response that is not a Success is cast to Failure, and its error is passed as the error.
            callback.onComplete(false, ((com.shopify.buy3.GraphCallResult.Failure) response).error);
        }
    }
}
