/*
 * Writes the products arguments for both the root products field and a collection's products
 * field, along with the selections that use them. An instance holds a paging cursor and a
 * FilterModel that supplies reverse and the sort key. The NodeQuery define opens a Collection
 * fragment and passes a copy of this object as the collection products argument writer. The root
 * define passes a copy to fragment.products. The page size is read from AppUtils.getPageSize()
 * each time arguments are written, not stored on the instance.
 */
package app.callbacks;

import models.FilterModel;

import com.matkit.base.util.AppUtils;

public final class CollectionPageQuery implements com.shopify.buy3.Storefront.QueryRootQueryDefinition, com.shopify.buy3.Storefront.QueryRootQuery.ProductsArgumentsDefinition, com.shopify.buy3.Storefront.NodeQueryDefinition, com.shopify.buy3.Storefront.CollectionQuery.ProductsArgumentsDefinition {

    public final String after;
    public final FilterModel options;

    /**
     * Both branches assign the same two fields, so the object built does not depend on mode.
     */
    public CollectionPageQuery(String after, FilterModel options,int mode) {
        if(mode!=3) {this.after = after;
        this.options = options;}
        else{
            this.after = after;
            this.options = options;}
    }

    /**
     * This constructor takes the same fields in a different parameter order, and mode is not
     * stored.
     */
    public CollectionPageQuery(FilterModel options, String after, int mode) {
        this.options = options;
        this.after = after;
    }

    @Override
    public void define(com.shopify.buy3.Storefront.CollectionQuery.ProductsArguments argumentWriter) {
        // This writes first, after, reverse and sortKey in that order, reading the key as a ProductCollectionSortKeys.
        // options must not be null.
        String after = this.after;
        FilterModel options = this.options;

        // A null page size leaves out the first argument entirely.
        Integer pageSize = AppUtils.getPageSize();
        if (pageSize != null) {
            argumentWriter.startArgument("first");
            argumentWriter.owner._queryBuilder.append(pageSize);
        }
        // A null cursor leaves out after, so the query starts without a cursor.
        if (after != null) {
            argumentWriter.startArgument("after");
            com.shopify.graphql.support.Query.appendQuotedString(argumentWriter.owner._queryBuilder, after);
        }
        Boolean reverse = options.reverse;
        if (reverse != null) {
            argumentWriter.startArgument("reverse");
            // The Boolean is appended as the bare literal true or false, with no quotes.
            argumentWriter.owner._queryBuilder.append(reverse);
        }
        // The cast throws ClassCastException if options.sortKey holds a value of any other type.
        com.shopify.buy3.Storefront.ProductCollectionSortKeys sortKey = (com.shopify.buy3.Storefront.ProductCollectionSortKeys) options.sortKey;
       if (sortKey != null) {
            argumentWriter.startArgument("sortKey");
            // The key's toString() is appended unquoted, as a GraphQL enum value.
            argumentWriter.owner._queryBuilder.append(sortKey.toString());
        }
    }

    @Override
    public void define(com.shopify.buy3.Storefront.QueryRootQuery.ProductsArguments argumentWriter) {
        // This writes first, sortKey, reverse and after in that order, reading the key as a ProductSortKeys.
        // options must not be null.
        FilterModel options = this.options;
        String after = this.after;
        Integer pageSize = AppUtils.getPageSize();
        if (pageSize != null) {
            argumentWriter.startArgument("first");
            argumentWriter.owner._queryBuilder.append(pageSize);
        }
        // Here the same options.sortKey field must hold a ProductSortKeys, so one FilterModel
        // can't hold a non-null key that suits both define methods.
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
        if (after != null) {
            argumentWriter.startArgument("after");
            com.shopify.graphql.support.Query.appendQuotedString(argumentWriter.owner._queryBuilder, after);
        }
    }

    @Override
    public void define(com.shopify.buy3.Storefront.NodeQuery fragment) {
        String after = this.after;
        FilterModel options = this.options;
        // onType opens the inline Collection fragment on the shared builder, so the products field
        // written next lands inside it.
        fragment.onType("Collection");
        // The nested copy supplies the collection products arguments, and ProductsPageDefinition
        // supplies the fields selected for each product.
        new com.shopify.buy3.Storefront.CollectionQuery(fragment._queryBuilder).products(new CollectionPageQuery(after, options,4),ProductsPageDefinition.INSTANCE);
        // Closes the Collection fragment opened by onType() once the nested page query is written.
        fragment._queryBuilder.append('}');
    }

    @Override
    public void define(com.shopify.buy3.Storefront.QueryRootQuery fragment) {
        // The copy serves as the root products argument writer, so it writes first, sortKey,
        // reverse and after.
        fragment.products(new CollectionPageQuery(options, after,1), ProductsPageDefinition.INSTANCE);
    }
}
