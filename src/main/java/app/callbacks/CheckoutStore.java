package app.callbacks;

import com.matkit.MatkitApplication;

/**
 * Keeps the current checkout's id in the preferences, so that the checkout can be found again
 * after a restart. A null checkout forgets it.
 */
public final class CheckoutStore {
    public static final String KEY = "checkoutId";

    public static void save(com.shopify.buy3.Storefront.Checkout checkout) {
        if (checkout == null || checkout.getId() == null) {
            MatkitApplication.instance.preferences.edit().remove(KEY).apply();
        } else {
            MatkitApplication.instance.preferences.edit().putString(KEY, checkout.getId().id).apply();
        }
    }
}
