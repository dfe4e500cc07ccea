package p1;

import com.shopify.buy3.b_2.k6_2;
import com.shopify.buy3.b_2.o7_2;

import nodedefs.ProductNodesDefinition;

/** Product selections: node fragment (k) and products page (m). */
public final class p_2 {
    /** {@code ... on Product{…}}. */
    public static final k6_2 k = ProductNodesDefinition.INSTANCE;
    /** edges{cursor,node{product}},pageInfo{hasNextPage}. */
    public static final o7_2 m = x2.b_2.m;
}
