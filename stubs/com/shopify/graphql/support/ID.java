// Small stand-in for the Shopify Storefront SDK's GraphQL ID; not the real library.
package com.shopify.graphql.support;

/** A GraphQL ID; toString gives the raw id. */
public final class ID {
    public final String id;

    public ID(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
