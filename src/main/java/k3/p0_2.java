package k3;

import com.shopify.buy3.b_2.k6_2;

import nodedefs.CollectionNodesDefinition;

/** Node fragment for collection ids. */
public final class p0_2 {
    /** {@code ... on Collection{…}}. */
    public static final k6_2 i = CollectionNodesDefinition.INSTANCE;
}
