// Small stand-in for the Shopify Storefront SDK's query-writer base; not the real library.
package com.shopify.graphql.support;

/**
 * Writes one selection set into a shared StringBuilder. Every nested builder wraps the same
 * builder, so the text comes out in call order.
 */
public abstract class Query<T extends Query<T>> {
    public final StringBuilder _queryBuilder;
    private boolean written;

    protected Query(StringBuilder queryBuilder) {
        this._queryBuilder = queryBuilder;
    }

    /** Starts a field: a comma first when this builder has already written one. */
    @SuppressWarnings("unchecked")
    public T startField(String field) {
        if (written) {
            _queryBuilder.append(',');
        }
        written = true;
        _queryBuilder.append(field);
        return (T) this;
    }

    /** Appends s as a GraphQL string literal, quoted and escaped. */
    public static void appendQuotedString(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\r': sb.append("\\r"); break;
                case '\n': sb.append("\\n"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append('"');
    }
}
