package collectiondefs;

import com.shopify.buy3.Storefront.QueryRootQuery;
import com.shopify.buy3.Storefront.QueryRootQueryDefinition;
import com.shopify.buy3.Storefront.CollectionQuery;

import nodedefs.CollectionNodesDefinition;

/** The collection with the given handle, as collectionByHandle. */
public final class CollectionHandleDefinition implements QueryRootQueryDefinition {
    public final String handle;

    /** mode: the one caller passes 1; there is no other selection. */
    public CollectionHandleDefinition(String handle, int mode) {
        this.handle = handle;
    }

    @Override
    public void define(QueryRootQuery query) {
        StringBuilder sb = query.startField("collectionByHandle")._queryBuilder.append("(handle:");
        com.shopify.graphql.support.Query.appendQuotedString(sb, handle);
        sb.append("){");
        CollectionNodesDefinition.fields(new CollectionQuery(sb));
        sb.append('}');
    }
}
