// Small stand-in for the Shopify Storefront SDK's GraphQL ID; not the real library.
package graphql;

/** A GraphQL ID; toString gives the raw id. */
public final class GraphId {
    public final String id;

    public GraphId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
