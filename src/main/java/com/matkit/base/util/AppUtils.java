package com.matkit.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.matkit.MatkitApplication;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.shopify.graphql.support.ID;
import graphql.QueryDirective;
import model.FeatureFlags;

/** Small helpers shared by the screens and the network code. */
public final class AppUtils {
    /** Products fetched per page. */
    public static final int PAGE_SIZE = 20;
    /** The most products gathered over several pages before a list is shown. */
    public static final int PRODUCT_LIMIT = 100;

    /**
     * The last part of an id, so "gid://shopify/Collection/12?key=a", its base64 form (older
     * Storefront API versions) and "12" compare equal; null gives "".
     */
    public static String normalize(String id) {
        if (id == null) {
            return "";
        }
        if (id.indexOf('/') < 0 && !TextUtils.isDigitsOnly(id)) {
            id = decodeId(id);
        }
        String last = id.substring(id.lastIndexOf('/') + 1);
        int query = last.indexOf('?');
        return query < 0 ? last : last.substring(0, query);
    }

    private static String decodeId(String id) {
        String decoded;
        try {
            decoded = new String(Base64.decode(id, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notBase64) {
            decoded = id;
        }
        return decoded.startsWith("gid://") ? decoded : id;
    }

    /** The product id as analytics reports it: its numeric part. */
    public static String formatProductId(String productId) {
        return normalize(productId);
    }

    public static long getNumericId(ID id) {
        return Long.parseLong(normalize(id.id));
    }

    public static String toIdString(ID id) {
        return id.id;
    }

    /** The checkout's token, the last part of its id. */
    public static String getCheckoutToken(ID checkoutId) {
        return normalize(checkoutId.id);
    }

    /** A money amount as plain text with two decimals. */
    public static String formatAmount(Object amount) {
        return new BigDecimal(String.valueOf(amount)).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** Whether the automatic currency choice is switched off in the settings. */
    public static boolean isCurrencySetupDisabled() {
        return MatkitApplication.instance.preferences.getBoolean("currencySetupDisabled", false);
    }

    /** The device's country (SIM first, then locale), upper case; may be empty. */
    public static String getCountryCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = telephony == null ? null : telephony.getSimCountryIso();
        if (TextUtils.isEmpty(code)) {
            code = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        }
        return code.toUpperCase(Locale.ENGLISH);
    }

    public static Integer getPageSize() {
        return PAGE_SIZE;
    }

    public static int getProductLimit() {
        return PRODUCT_LIMIT;
    }

    public static int getProductLoadLimit() {
        return PRODUCT_LIMIT;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** With several currencies, prices are asked for in the shopper's country. */
    public static List<QueryDirective> getQueryDirectives() {
        List<QueryDirective> directives = new ArrayList<>();
        String country = MatkitApplication.instance.getCountry().code;
        if (FeatureFlags.isMultiCurrencyEnabled() && !TextUtils.isEmpty(country)) {
            directives.add(new QueryDirective("inContext", "country:" + country));
        }
        return directives;
    }

    /** Keeps the customer's profile: id, first and last name, e-mail, phone; id and e-mail also on the stored account. */
    public static void saveCustomer(String id, String firstName, String lastName, String email, String phone) {
        MatkitApplication.instance.preferences.edit().putString("customerId", id).putString("email", email)
                .putString("firstName", firstName).putString("lastName", lastName).putString("phone", phone).apply();
        app.tasks.ShopRepository.updateAccount(io.realm.Realm.getDefaultInstance(), new java.util.function.Consumer<app.models.AccountModel>() {
            @Override
            public void accept(app.models.AccountModel account) {
                // Keeps the customer's id and e-mail on the account
                account.customerId = id;
                account.email = email;
            }
        });
    }

    public static void saveCustomerInfo(String id, String firstName, String lastName, String email, String phone) {
        saveCustomer(id, firstName, lastName, email, phone);
    }
}
