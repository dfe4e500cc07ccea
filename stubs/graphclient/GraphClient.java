// Small stand-in for the Shopify Storefront SDK's GraphQL client; not the real library.
package graphclient;

import com.shopify.buy3.b_2;

/**
 * Sends Storefront queries and mutations to the shop's /api/graphql endpoint. The shop domain and
 * access token are read from the stored shop config when each call runs.
 */
public class GraphClient {

    public GraphClient() {
    }

    public QueryCall query(b_2.f8_2 query) {
        return new QueryCall(query, false);
    }

    public QueryCall mutate(b_2.g6_2 mutation) {
        return new QueryCall(mutation, true);
    }
}
