package w1;

import com.shopify.buy3.Storefront.NodeQueryDefinition;

import querydefs.ProductListDefinition;

/** Node fragment for product ids. */
public final class a_2 {
    /** {@code ... on Product{…}}. */
    public static final NodeQueryDefinition l = ProductListDefinition.INSTANCE;
}
