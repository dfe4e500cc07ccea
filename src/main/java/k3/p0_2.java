package k3;

import com.shopify.buy3.Storefront.NodeQueryDefinition;

import nodedefs.CollectionNodesDefinition;

/** Node fragment for collection ids. */
public final class p0_2 {
    /** {@code ... on Collection{…}}. */
    public static final NodeQueryDefinition i = CollectionNodesDefinition.INSTANCE;
}
