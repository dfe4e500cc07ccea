package nodedefs;

import com.shopify.buy3.Storefront.NodeQuery;
import com.shopify.buy3.Storefront.NodeQueryDefinition;

/** Payment node fragment. */
public final class PaymentNodeDefinition implements NodeQueryDefinition {
    /** {@code ... on Payment{id,ready,errorMessage}}: the payment status read after paying. */
    public static final PaymentNodeDefinition INSTANCE = new PaymentNodeDefinition();

    @Override
    public void define(NodeQuery query) {
        query.onType("Payment")._queryBuilder.append("id,ready,errorMessage}");
    }
}
