package querydefs;

import app.callbacks.CheckoutQueryBuilder;
import com.matkit.MatkitApplication;
import com.shopify.buy3.Storefront.CheckoutQuery;
import com.shopify.buy3.Storefront.QueryRootQuery;
import com.shopify.buy3.Storefront.QueryRootQueryDefinition;
import com.shopify.buy3.Storefront.NodeQuery;
import com.shopify.buy3.Storefront.NodeQueryDefinition;

/**
 * The current checkout as a node, with the full checkout selection: its shipping rates and ready
 * flag, and the discount applications read after them. The checkout must exist.
 */
public final class ShopDefinition implements QueryRootQueryDefinition, NodeQueryDefinition {
    public static final ShopDefinition INSTANCE = new ShopDefinition();

    @Override
    public void define(QueryRootQuery query) {
        query.node(MatkitApplication.instance.checkout.getId(), this);
    }

    @Override
    public void define(NodeQuery query) {
        new CheckoutQueryBuilder().define(new CheckoutQuery(query.onType("Checkout")._queryBuilder));
        query._queryBuilder.append('}');
    }
}
