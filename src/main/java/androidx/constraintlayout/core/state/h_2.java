package androidx.constraintlayout.core.state;

import com.shopify.buy3.Storefront.NodeQuery;
import com.shopify.buy3.Storefront.NodeQueryDefinition;

/** Payment node fragment. */
public final class h_2 implements NodeQueryDefinition {
    /** {@code ... on Payment{id,ready,errorMessage}}: the payment status read after paying. */
    public static final h_2 n = new h_2();

    @Override
    public void define(NodeQuery query) {
        query.onType("Payment")._queryBuilder.append("id,ready,errorMessage}");
    }
}
