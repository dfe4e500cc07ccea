/*
 * Builds the root of a collection product query and writes the matching root products arguments.
 * An instance holds a handle, a cursor, the filter options and a mode. define(QueryRootQuery)
 * switches on the mode: it either looks up a node by id or searches root products, and the search
 * hands argument writing to a fresh mode-2 instance. The page size is read from AppUtils each time
 * arguments are written.
 */
package app.callbacks;

import models.FilterModel;

import com.matkit.base.util.AppUtils;

/**
 * Writes the arguments and selection for a collection query. Mode 0 writes a node lookup by id,
 * and any other mode passes a mode-2 copy to fragment.products.
 */
public final class CollectionQueryWriter implements com.shopify.buy3.Storefront.QueryRootQueryDefinition, com.shopify.buy3.Storefront.QueryRootQuery.ProductsArgumentsDefinition {

    public final int mode;
    public final String handle;
    public final String after;
    public final FilterModel options;

    /**
     * The three-argument form fixes mode at 0, the node lookup.
     */
    public CollectionQueryWriter(String handle, String after, FilterModel options) {
        mode=0;
        this.handle = handle;
        this.after = after;
        this.options = options;
    }
    /**
     * Takes options before after, unlike the other constructor, and stores mode as given.
     */
    public CollectionQueryWriter(String handle, FilterModel options,String after,int mode) {
        this.mode=mode;
        this.handle = handle;
        this.options = options;
        this.after = after;
    }

    @Override
    public void define(com.shopify.buy3.Storefront.QueryRootQuery.ProductsArguments argumentWriter) {
        String handle = this.handle;
        FilterModel options = this.options;
        String after = this.after;
        Integer pageSize = AppUtils.getPageSize();
        if (pageSize != null) {
            argumentWriter.startArgument("first");
            argumentWriter.owner._queryBuilder.append(pageSize);
        }
        // The handle is sent quoted as the query argument, and a null handle omits that argument.
        if (handle != null) {
            argumentWriter.startArgument("query");
            com.shopify.graphql.support.Query.appendQuotedString(argumentWriter.owner._queryBuilder, handle);
        }
        // This writer reads the sort key as a ProductSortKeys, so options.sortKey must hold that type here.
        com.shopify.buy3.Storefront.ProductSortKeys sortKey = (com.shopify.buy3.Storefront.ProductSortKeys) options.sortKey;
        if (sortKey != null) {
            argumentWriter.startArgument("sortKey");
            argumentWriter.owner._queryBuilder.append(sortKey.toString());
        }
        Boolean reverse = options.reverse;
        if (reverse != null) {
            argumentWriter.startArgument("reverse");
            argumentWriter.owner._queryBuilder.append(reverse);
        }
        // In this writer after comes last, and a null cursor leaves it out.
        if (after != null) {
            argumentWriter.startArgument("after");
            com.shopify.graphql.support.Query.appendQuotedString(argumentWriter.owner._queryBuilder, after);
        }
    }

    @Override
    public void define(com.shopify.buy3.Storefront.QueryRootQuery fragment) {
        // Mode 0 treats handle as a node id, and every other value searches root products with it.
        switch (mode){
            case 0:
                String handle = this.handle;
                String after = this.after;
                FilterModel options = this.options;
                fragment.startField("node");
                fragment._queryBuilder.append("(id:");
                // In this mode the handle is written, quoted, as the node id.
                com.shopify.graphql.support.Query.appendQuotedString(fragment._queryBuilder, handle);
                fragment._queryBuilder.append(')');
                fragment._queryBuilder.append('{');
                com.shopify.buy3.Storefront.NodeQuery fragment2 = new com.shopify.buy3.Storefront.NodeQuery(fragment._queryBuilder);
                fragment2.onType("Collection");
                // The collection products arguments come from CollectionPageQuery, which casts
                // options.sortKey to ProductCollectionSortKeys, so here the key must be of that
                // type.
                new com.shopify.buy3.Storefront.CollectionQuery(fragment._queryBuilder).products(new CollectionPageQuery(after, options,4),ProductsPageDefinition.INSTANCE);
                // Closes the Collection fragment, then the node selection opened after the id.
                fragment._queryBuilder.append('}');
                fragment._queryBuilder.append('}');
                return;
            default:

                // The copy is passed as the products argument writer, so its
                // define(ProductsArguments) writes first, query, sortKey, reverse and after.
                fragment.products(new CollectionQueryWriter(this.handle,this.options,this.after,2),ProductsPageDefinition.INSTANCE);
        }

    }
}
