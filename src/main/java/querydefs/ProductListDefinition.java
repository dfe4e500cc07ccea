package querydefs;

import com.shopify.buy3.Storefront.NodeQueryDefinition;

import nodedefs.ProductNodesDefinition;

/** Node fragment for a list of product ids; the same product selection as ProductNodesDefinition. */
public final class ProductListDefinition {
    public static final NodeQueryDefinition INSTANCE = ProductNodesDefinition.INSTANCE;
}
