// Small stand-in for the Shopify Storefront SDK's GraphQL error entry; not the real library.
package com.shopify.graphql.support;

/** One entry of the answer's top-level "errors" list. */
public class Error {
    public final String message;

    public Error(String message) {
        this.message = message;
    }
}
