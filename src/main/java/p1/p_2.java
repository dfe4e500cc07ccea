package p1;

import com.shopify.buy3.Storefront.NodeQueryDefinition;
import com.shopify.buy3.Storefront.ProductConnectionQueryDefinition;

import nodedefs.ProductNodesDefinition;

/** Product selections: node fragment (k) and products page (m). */
public final class p_2 {
    /** {@code ... on Product{…}}. */
    public static final NodeQueryDefinition k = ProductNodesDefinition.INSTANCE;
    /** edges{cursor,node{product}},pageInfo{hasNextPage}. */
    public static final ProductConnectionQueryDefinition m = x2.b_2.m;
}
