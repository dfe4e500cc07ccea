package w1;

import com.shopify.buy3.b_2.k6_2;

import querydefs.ProductListDefinition;

/** Node fragment for product ids. */
public final class a_2 {
    /** {@code ... on Product{…}}. */
    public static final k6_2 l = ProductListDefinition.INSTANCE;
}
