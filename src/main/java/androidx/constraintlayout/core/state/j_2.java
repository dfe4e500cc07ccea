package androidx.constraintlayout.core.state;

import com.shopify.buy3.Storefront.CheckoutQuery;

/** Opens a checkout sub-selection in mutation text. */
public final class j_2 {
    /** Appends field and brace, and returns the checkout builder for the selection (it writes id). */
    public static CheckoutQuery a(StringBuilder sb, String field, char brace) {
        sb.append(field).append(brace);
        return new CheckoutQuery(sb);
    }
}
