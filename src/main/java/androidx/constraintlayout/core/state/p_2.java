package androidx.constraintlayout.core.state;

import app.callbacks.CheckoutQueryBuilder;
import com.shopify.buy3.b_2.a2_2;

/** Closes a checkout sub-selection in mutation text. */
public final class p_2 {
    /** Writes the full checkout selection into checkout, then appends close, separator and next. */
    public static void a(StringBuilder sb, a2_2 checkout, char close, char separator, String next) {
        new CheckoutQueryBuilder().b(checkout);
        sb.append(close).append(separator).append(next);
    }
}
