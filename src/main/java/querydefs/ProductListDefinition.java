package querydefs;

import com.shopify.buy3.b_2.k6_2;

import nodedefs.ProductNodesDefinition;

/** Node fragment for a list of product ids; the same product selection as ProductNodesDefinition. */
public final class ProductListDefinition {
    public static final k6_2 INSTANCE = ProductNodesDefinition.INSTANCE;
}
