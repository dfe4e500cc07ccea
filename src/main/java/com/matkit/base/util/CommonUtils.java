package com.matkit.base.util;

import com.matkit.MatkitApplication;

/** Checkout helpers. */
public final class CommonUtils {
    /** Forgets the current checkout, in memory and the stored one. */
    public static void clearCheckout() {
        MatkitApplication.instance.checkout = null;
        app.callbacks.CheckoutStore.save(null);
    }
}
