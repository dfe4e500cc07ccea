package androidx.constraintlayout.core.state;

import com.shopify.buy3.b_2.a2_2;

/** Opens a checkout sub-selection in mutation text. */
public final class j_2 {
    /** Appends field and brace, and returns the checkout builder for the selection (it writes id). */
    public static a2_2 a(StringBuilder sb, String field, char brace) {
        sb.append(field).append(brace);
        return new a2_2(sb);
    }
}
