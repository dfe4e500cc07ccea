// Small stand-in for the Shopify Storefront SDK's GraphQL client; not the real library.
package com.shopify.buy3;

import com.shopify.buy3.Storefront;

/**
 * Sends Storefront queries and mutations to the shop's /api/graphql endpoint. The shop domain and
 * access token are read from the stored shop config when each call runs.
 */
public class GraphClient {

    public GraphClient() {
    }

    public QueryGraphCall query(Storefront.QueryRootQuery query) {
        return new QueryGraphCall(query, false);
    }

    public QueryGraphCall mutate(Storefront.MutationQuery mutation) {
        return new QueryGraphCall(mutation, true);
    }
}
