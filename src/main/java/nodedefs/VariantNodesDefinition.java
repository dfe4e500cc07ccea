/*
 * Writes the inline fragment a nodes query needs to read variant ids as variants with
 * ProductQueryBuilder's fields.
 */
package nodedefs;

import app.callbacks.ProductQueryBuilder;
import com.shopify.buy3.Storefront.ProductVariantQuery;
import com.shopify.buy3.Storefront.NodeQuery;
import com.shopify.buy3.Storefront.NodeQueryDefinition;

/** Node fragment for product-variant ids, with ProductQueryBuilder's cart selection. */
public final class VariantNodesDefinition implements NodeQueryDefinition {
    public static final VariantNodesDefinition INSTANCE = new VariantNodesDefinition();

    @Override
    public void define(NodeQuery query) {
        // The variant query writes into the fragment onType opened; the brace appended after it
        // closes that fragment.
        new ProductQueryBuilder().define(new ProductVariantQuery(query.onType("ProductVariant")._queryBuilder));
        query._queryBuilder.append('}');
    }
}
