package model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.matkit.MatkitApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's switches, read from the stored integration settings: the preference "integrations"
 * holds a JSON object {"<integration>": {"<key>": value, ...}, ...} as the config loader saved
 * it. An integration is on when its object is present. Names used: "weglot", "langshop",
 * "searchspring", "boostcommerce", "shopneymc", "klaviyo", "analytics", "customertracking".
 */
public final class FeatureFlags {

    /** The settings object of one integration, or null when it is not set up. */
    static JSONObject integration(String name) {
        String stored = MatkitApplication.instance.preferences.getString("integrations", null);
        if (stored == null) {
            return null;
        }
        try {
            return new JSONObject(stored).optJSONObject(name);
        } catch (JSONException e) {
            return null;
        }
    }

    /** One setting as text (nested arrays and objects as JSON text), or null when absent. */
    public static String getIntegrationSetting(String integration, String key) {
        JSONObject settings = integration(integration);
        Object value = settings == null ? null : settings.opt(key);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    public static boolean isWeglotEnabled() {
        return integration("weglot") != null;
    }

    public static boolean isLangShopEnabled() {
        return integration("langshop") != null;
    }

    public static boolean isSearchSpring() {
        return integration("searchspring") != null;
    }

    /** Boost Commerce search (its endpoints are services.mybcapps.com/bc-sf-filter). */
    public static boolean isBigCommerce() {
        return integration("boostcommerce") != null;
    }

    public static String getSiteId() {
        return getIntegrationSetting("searchspring", "siteId");
    }

    /** Whether search asks for available products and variants only. */
    public static boolean isProductAvailableOnly() {
        return "true".equals(getIntegrationSetting("boostcommerce", "productAvailableOnly"));
    }

    public static boolean isMultiCurrencyEnabled() {
        return integration("shopneymc") != null;
    }

    public static String getDefaultCurrency() {
        return getIntegrationSetting("shopneymc", "default_currency");
    }

    /** The currencies offered, each with its countries; empty when none are set. */
    public static ArrayList<CurrencyOption> getCurrencyOptions() {
        ArrayList<CurrencyOption> options = new Gson().fromJson(getIntegrationSetting("shopneymc", "currency_options"), new TypeToken<ArrayList<CurrencyOption>>() { }.getType());
        return options == null ? new ArrayList<>() : options;
    }

    /** Stores the chosen currency code where the currency setup step also clears it. */
    public static void setSelectedCurrency(String currencyCode) {
        MatkitApplication.instance.preferences.edit().putString("shopneyMCSelectedCurrencyCode", currencyCode).commit();
    }

    public static boolean isKlaviyoEnabled() {
        return integration("klaviyo") != null;
    }

    public static boolean isAnalyticsEnabled() {
        return integration("analytics") != null;
    }

    public static boolean isCustomerTrackingEnabled() {
        return integration("customertracking") != null;
    }
}
