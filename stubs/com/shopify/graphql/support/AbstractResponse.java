// Small stand-in for the Shopify Storefront SDK's response-object base; not the real library.
package com.shopify.graphql.support;

import java.util.HashMap;
import java.util.Map;

/**
 * One object of a GraphQL answer: its fields by response key. Typed getters of the subclasses
 * read this same map, so a value put here is what they return.
 */
public class AbstractResponse {
    public final Map<String, Object> responseData = new HashMap<>();

    /** The value of a field, or null when the answer did not carry it. */
    public Object get(String field) {
        return responseData.get(keyFor(field));
    }

    /** The map key a field is stored under: its name, as no aliases are written. */
    public String keyFor(String field) {
        return field;
    }
}
