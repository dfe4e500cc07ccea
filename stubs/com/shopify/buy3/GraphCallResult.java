// Small stand-in for the Shopify Storefront SDK's call result; not the real library.
package com.shopify.buy3;

import java.util.List;

/** The outcome of one GraphQL call: an answer ({@link Success}) or a failed transport ({@link Failure}). */
public abstract class GraphCallResult {

    /** The server answered. */
    public static final class Success extends GraphCallResult {
        public final GraphResponse response;

        public Success(GraphResponse response) {
            this.response = response;
        }
    }

    /** The request failed before an answer could be read (network, HTTP status, bad JSON). */
    public static final class Failure extends GraphCallResult {
        public final Exception error;

        public Failure(Exception error) {
            this.error = error;
        }
    }

    /** An answer: whether it has top-level errors, its data (may be null) and those errors. */
    public static final class GraphResponse {
        public final boolean hasErrors;
        public final Object data;
        public final List<com.shopify.graphql.support.Error> errors;

        public GraphResponse(Object data, List<com.shopify.graphql.support.Error> errors) {
            this.hasErrors = !errors.isEmpty();
            this.data = data;
            this.errors = errors;
        }
    }
}
