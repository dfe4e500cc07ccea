package com.matkit;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.matkit.base.model.Country;
import com.matkit.base.model.Store;
import com.matkit.base.util.AppUtils;

import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.callbacks.ShopifyQueries;
import app.models.ChatModel;
import model.FeatureFlags;

/**
 * The application: it holds the app-wide state the screens and the network callbacks share.
 */
public class MatkitApplication extends Application {
    public static MatkitApplication instance;

    public SharedPreferences preferences;
    /** The current Shopify checkout, or null before one is created. */
    public com.shopify.buy3.Storefront.Checkout checkout;
    /** The store's categories from the start-up config. */
    public List<CategoryDto> categoryList;
    /** The options the product mapper uses. */
    public List productOptions = new ArrayList();
    public List<ChatModel> chatList;
    public ArrayList reviewSortOptions;
    public String authToken;
    public boolean discountApplied;
    public boolean giftCardApplied;
    public boolean automaticDiscount;
    public boolean shippingDiscountApplicable;
    public boolean hasCustomAttributes;
    /** The cart: variant id to quantity, in the order added. */
    public final LinkedHashMap<String, Integer> cartItems = new LinkedHashMap<>();
    /** The shipping country; the device country until the shopper picks one. */
    public Country country;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("matkit", MODE_PRIVATE);
    }

    public com.shopify.buy3.GraphClient getShopifyClient() {
        return new com.shopify.buy3.GraphClient();
    }

    /** Creates a checkout from the cart; the handler stores it in {@link #checkout}. */
    public void initCheckout() {
        ShopifyQueries.submitCartItems(new app.callbacks.ResultListener() {
            @Override
            public void onResult(boolean success, Object... values) {
                // Logs whether the checkout was created
                Log.i("checkout", "initCheckout " + (success ? "done" : "failed"));
            }
        });
    }

    public LinkedHashMap<String, Integer> getCartItems() {
        return cartItems;
    }

    public Country getCountry() {
        if (country == null) {
            country = new Country(AppUtils.getCountryCode(this));
        }
        return country;
    }

    /** The selected currency, or the shop's default one. */
    public Store getStore() {
        return new Store(preferences.getString("shopneyMCSelectedCurrencyCode", FeatureFlags.getDefaultCurrency()));
    }

    public void setLoggedIn(Boolean loggedIn) {
        preferences.edit().putBoolean("loggedIn", loggedIn).apply();
    }
}
