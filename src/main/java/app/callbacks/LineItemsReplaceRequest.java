/*
 * Writes GraphQL text for replacing a checkout's line items and for node lookups. The mutation
 * writes each CheckoutLineItemInput into a bracketed, comma-separated list, adds the application's
 * current checkout ID, and nests the checkout selection from CheckoutQueryBuilder plus userErrors.
 * As a root query, the same stored list is passed to nodes as its ID list.
 */
package app.callbacks;

import com.matkit.MatkitApplication;

import java.util.ArrayList;
import java.util.List;

import com.shopify.graphql.support.ID;

/**
 * Builds the checkoutLineItemsReplace mutation for the current checkout. The variant chooses which
 * selection define(QueryRootQuery) passes along with the same line items.
 */
public final class LineItemsReplaceRequest implements com.shopify.buy3.Storefront.QueryRootQueryDefinition, com.shopify.buy3.Storefront.MutationQueryDefinition {
    public final int variant;
    /**
     * The mutation reads the elements as CheckoutLineItemInput and the root query passes them as
     * node IDs, so the element type depends on which define is called.
     */
    public final ArrayList lineItems;

    @Override
    public void define(com.shopify.buy3.Storefront.MutationQuery leafQuery) {
        List items = this.lineItems;
        ID checkoutId = MatkitApplication.instance.checkout.getId();
        leafQuery.startField("checkoutLineItemsReplace");
        leafQuery._queryBuilder.append("(lineItems:");
        leafQuery._queryBuilder.append('[');
        // Starts empty and becomes a comma after the first item, so two items give [a,b] and an
        // empty list gives [].
        String separator = "";
        for (com.shopify.buy3.Storefront.CheckoutLineItemInput item : (List<com.shopify.buy3.Storefront.CheckoutLineItemInput>) items) {
            leafQuery._queryBuilder.append(separator);
            item.appendTo(leafQuery._queryBuilder);
            separator = ",";
        }
        leafQuery._queryBuilder.append(']');
        leafQuery._queryBuilder.append(",checkoutId:");
        com.shopify.graphql.support.Query.appendQuotedString(leafQuery._queryBuilder, checkoutId.id);
        leafQuery._queryBuilder.append(')');
        leafQuery._queryBuilder.append('{');
        StringBuilder sb = leafQuery._queryBuilder;
        sb.append("checkout").append('{');
        new CheckoutQueryBuilder().define(new com.shopify.buy3.Storefront.CheckoutQuery(sb));
        // Selects userErrors, which CreateCheckoutHandler variant 2 reads through getUserErrors.
        sb.append('}').append(',').append("userErrors");
        sb.append('{').append("code").append(',').append("field");
        sb.append(',').append("message").append('}');
        leafQuery._queryBuilder.append('}');
    }

    @Override
    public void define(com.shopify.buy3.Storefront.QueryRootQuery rootQueryVisitor) {
        switch (this.variant) {
            case 0:
                rootQueryVisitor.nodes(this.lineItems, nodedefs.VariantNodesDefinition.INSTANCE);
                return;
            case 1:
                rootQueryVisitor.nodes(this.lineItems, nodedefs.ProductNodesDefinition.INSTANCE);
                return;
            case 2:
                rootQueryVisitor.nodes(this.lineItems, nodedefs.CollectionNodesDefinition.INSTANCE);
                return;
            // Any variant outside 0 to 2 uses the product definition, as variant 1 does.
            default:
                rootQueryVisitor.nodes(this.lineItems, nodedefs.ProductNodesDefinition.INSTANCE);
                return;
        }
    }

    public LineItemsReplaceRequest(ArrayList items, int variant) {
        this.variant = variant;
        this.lineItems = items;
    }
}
