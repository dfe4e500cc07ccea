/*
 * Builds the root query selection that fetches one collection by node id together with one page of
 * its products. The constructor only stores the paging and sort values. define() appends text
 * straight into the shared query builder in a fixed order: node(id:...) {, then a Collection
 * fragment through NodeQuery.onType, then the products field. The products arguments come from a
 * CollectionQuery built from count, cursor, reverse and sortKey, and ProductsPageDefinition
 * supplies the fields selected for each product.
 */
package app.callbacks;

public final class CollectionNodeQuery implements com.shopify.buy3.Storefront.QueryRootQueryDefinition {
    public final String nodeId;
    public final int count;
    public final String cursor;
    public final boolean reverse;
    public final com.shopify.buy3.Storefront.ProductCollectionSortKeys sortKey;

    public CollectionNodeQuery(String nodeId, int count, String cursor, boolean reverse, com.shopify.buy3.Storefront.ProductCollectionSortKeys sortKey) {
        this.nodeId = nodeId;
        this.count = count;
        this.cursor = cursor;
        this.reverse = reverse;
        this.sortKey = sortKey;
    }

    @Override
    public void define(com.shopify.buy3.Storefront.QueryRootQuery fragment) {
        String nodeId = this.nodeId;
        int count = this.count;
        String cursor = this.cursor;
        boolean reverse = this.reverse;
        com.shopify.buy3.Storefront.ProductCollectionSortKeys sortKey = this.sortKey;
        // Everything is appended as text in order, so each brace opened here or by onType must be
        // closed below in reverse order.
        fragment.startField("node");
        fragment._queryBuilder.append("(id:");
        // The id is written with Query.appendQuotedString, like the other string arguments in these writers,
        // rather than appended raw.
        com.shopify.graphql.support.Query.appendQuotedString(fragment._queryBuilder, nodeId);
        fragment._queryBuilder.append(')');
        fragment._queryBuilder.append('{');
        // The node fragment writes into the same builder, so its output lands inside the brace
        // opened just above.
        com.shopify.buy3.Storefront.NodeQuery fragment2 = new com.shopify.buy3.Storefront.NodeQuery(fragment._queryBuilder);
        fragment2.onType("Collection");
        new com.shopify.buy3.Storefront.CollectionQuery(fragment._queryBuilder).products(new CollectionQuery(count, cursor, reverse, sortKey, 2),ProductsPageDefinition.INSTANCE);
        // This closes the Collection fragment opened by onType, and the next line closes the node
        // selection opened after the id.
        fragment._queryBuilder.append('}');
        fragment._queryBuilder.append('}');
    }
}
