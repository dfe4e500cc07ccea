package g3;

import app.callbacks.ProductQueryBuilder;
import com.shopify.buy3.Storefront.ProductVariantQuery;
import com.shopify.buy3.Storefront.NodeQuery;
import com.shopify.buy3.Storefront.NodeQueryDefinition;

/** Node fragment for product-variant ids, with ProductQueryBuilder's cart selection. */
public final class o_2 implements NodeQueryDefinition {
    public static final o_2 h = new o_2();

    @Override
    public void define(NodeQuery query) {
        new ProductQueryBuilder().define(new ProductVariantQuery(query.onType("ProductVariant")._queryBuilder));
        query._queryBuilder.append('}');
    }
}
