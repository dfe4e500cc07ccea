package androidx.constraintlayout.core.state;

import com.shopify.buy3.Storefront.NodeQuery;
import com.shopify.buy3.Storefront.NodeQueryDefinition;
import com.shopify.buy3.Storefront.ProductConnectionQueryDefinition;

/** Payment node fragment (n) and the root products page selection (o). */
public final class h_2 implements NodeQueryDefinition {
    /** {@code ... on Payment{id,ready,errorMessage}}: the payment status read after paying. */
    public static final h_2 n = new h_2();
    /** edges{cursor,node{product}},pageInfo{hasNextPage}. */
    public static final ProductConnectionQueryDefinition o = x2.b_2.m;

    @Override
    public void define(NodeQuery query) {
        query.onType("Payment")._queryBuilder.append("id,ready,errorMessage}");
    }
}
