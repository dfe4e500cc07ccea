/*
 * Writes the selection for one page of products: each edge's cursor and node, and pageInfo with
 * hasNextPage.
 */
package app.callbacks;

import com.shopify.buy3.Storefront.ProductConnectionQuery;
import com.shopify.buy3.Storefront.ProductConnectionQueryDefinition;
import com.shopify.buy3.Storefront.ProductQuery;

import nodedefs.ProductNodesDefinition;

/** A page of products: each edge's cursor and product, and whether a next page exists. */
public final class ProductsPageDefinition implements ProductConnectionQueryDefinition {
    public static final ProductsPageDefinition INSTANCE = new ProductsPageDefinition();

    @Override
    public void define(ProductConnectionQuery page) {
        page.startField("edges")._queryBuilder.append("{cursor,node{");
        // A ProductQuery on the same builder writes the product fields inside node's braces. The
        // append that follows closes node and edges, so these three calls must stay in this order.
        ProductNodesDefinition.fields(new ProductQuery(page._queryBuilder));
        page._queryBuilder.append("}}");
        page.startField("pageInfo")._queryBuilder.append("{hasNextPage}");
    }
}
