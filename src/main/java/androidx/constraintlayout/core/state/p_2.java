package androidx.constraintlayout.core.state;

import app.callbacks.CheckoutQueryBuilder;
import com.shopify.buy3.Storefront.CheckoutQuery;

/** Closes a checkout sub-selection in mutation text. */
public final class p_2 {
    /** Writes the full checkout selection into checkout, then appends close, separator and next. */
    public static void a(StringBuilder sb, CheckoutQuery checkout, char close, char separator, String next) {
        new CheckoutQueryBuilder().define(checkout);
        sb.append(close).append(separator).append(next);
    }
}
