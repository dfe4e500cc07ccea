// Small stand-in for the Shopify Storefront SDK's GraphQL error entry; not the real library.
package r8;

/** One entry of the answer's top-level "errors" list. */
public class d_2 {
    public final String a;

    public d_2(String message) {
        this.a = message;
    }
}
