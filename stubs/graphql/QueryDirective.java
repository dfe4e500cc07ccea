// Small stand-in for the Shopify Storefront SDK's operation directive; not the real library.
package graphql;

/** A directive on the query or mutation, such as {@code @inContext(country:US)}. */
public final class QueryDirective {
    public final String name;
    /** The argument list without parentheses, e.g. {@code country:US}; null for none. */
    public final String arguments;

    public QueryDirective(String name, String arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    @Override
    public String toString() {
        return "@" + name + (arguments == null || arguments.isEmpty() ? "" : "(" + arguments + ")");
    }
}
