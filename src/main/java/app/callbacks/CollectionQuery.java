/*
 * Writes a paginated products selection for a Collection node into a Shopify Storefront GraphQL
 * query. The same immutable object serves both as the node definition, which opens a Collection
 * type fragment and requests products, and as the products arguments definition, which writes the
 * page size, cursor, order and sort key. The node define passes a fresh copy of itself as the
 * arguments writer and ProductsPageDefinition as the selection.
 */
package app.callbacks;

public final class CollectionQuery implements com.shopify.buy3.Storefront.NodeQueryDefinition, com.shopify.buy3.Storefront.CollectionQuery.ProductsArgumentsDefinition {
    public final int first;
    public final String after;
    public final boolean reverse;
    public final com.shopify.buy3.Storefront.ProductCollectionSortKeys sortKey;

    public CollectionQuery(int first, String after, boolean reverse, com.shopify.buy3.Storefront.ProductCollectionSortKeys sortKey, int kind) {
        if (kind != 1) {
            this.first = first;
            this.after = after;
            this.reverse = reverse;
            this.sortKey = sortKey;
            return;
        }
        this.first = first;
        this.after = after;
        this.reverse = reverse;
        this.sortKey = sortKey;
    }

    @Override
    public void define(com.shopify.buy3.Storefront.NodeQuery query) {
        int first = this.first;
        String after = this.after;
        boolean reverse = this.reverse;
        com.shopify.buy3.Storefront.ProductCollectionSortKeys sortKey = this.sortKey;
        query.onType("Collection");
        new com.shopify.buy3.Storefront.CollectionQuery(query._queryBuilder).products(new CollectionQuery(first, after, reverse, sortKey, 2), ProductsPageDefinition.INSTANCE);
        // The closing brace ends the block that onType opened, so it must come after products has
        // written its selection.
        query._queryBuilder.append('}');
    }

    @Override
    public void define(com.shopify.buy3.Storefront.CollectionQuery.ProductsArguments arguments) {
        int first = this.first;
        String after = this.after;
        boolean reverse = this.reverse;
        com.shopify.buy3.Storefront.ProductCollectionSortKeys sortKey = this.sortKey;
        Integer boxedFirst = first;
        // boxedFirst and boxedReverse come from primitives and are never null, so first and
        // reverse are always written; after and sortKey are written only when set. For example,
        // with first 20, after null, reverse false and no sort key, only first and reverse appear.
        if (boxedFirst != null) {
            arguments.startArgument("first");
            arguments.owner._queryBuilder.append(boxedFirst);
        }
        if (after != null) {
            arguments.startArgument("after");
            // after goes through Query.appendQuotedString, while sortKey is written raw via
            // toString.
            com.shopify.graphql.support.Query.appendQuotedString(arguments.owner._queryBuilder, after);
        }
        Boolean boxedReverse = reverse;
        if (boxedReverse != null) {
            arguments.startArgument("reverse");
            arguments.owner._queryBuilder.append(boxedReverse);
        }
        if (sortKey != null) {
            arguments.startArgument("sortKey");
            arguments.owner._queryBuilder.append(sortKey.toString());
        }
    }
}
