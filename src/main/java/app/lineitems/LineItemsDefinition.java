/*
 * Builds the line item selection by appending raw text to the edge's query builder. The variant's
 * fields come from ProductQueryBuilder, written into the same buffer.
 */
package app.lineitems;

import app.callbacks.ProductQueryBuilder;
import com.shopify.buy3.Storefront.ProductVariantQuery;
import com.shopify.buy3.Storefront.CheckoutLineItemEdgeQueryDefinition;
import com.shopify.buy3.Storefront.CheckoutLineItemEdgeQuery;

/** A checkout line item edge: the item's id, title, quantity, attributes and its variant. */
public final class LineItemsDefinition implements CheckoutLineItemEdgeQueryDefinition {
    public static final LineItemsDefinition INSTANCE = new LineItemsDefinition();

    @Override
    public void define(CheckoutLineItemEdgeQuery edge) {
        // Opens two braces, node{ and variant{, that the append below must close.
        StringBuilder sb = edge.startField("node")._queryBuilder.append("{id,title,quantity,customAttributes{key,value},variant{");
        // The variant query wraps the same StringBuilder, so its fields land inside variant{.
        new ProductQueryBuilder().define(new ProductVariantQuery(sb));
        sb.append("}}");
    }
}
