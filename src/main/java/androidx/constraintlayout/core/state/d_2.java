package androidx.constraintlayout.core.state;

import com.shopify.buy3.Storefront.ProductConnectionQueryDefinition;

/** Products page selection for a collection's products. */
public final class d_2 {
    /** edges{cursor,node{product}},pageInfo{hasNextPage}. */
    public static final ProductConnectionQueryDefinition o = x2.b_2.m;
}
