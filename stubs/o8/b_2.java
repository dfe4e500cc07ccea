// Small stand-in for the Shopify Storefront SDK's call result; not the real library.
package o8;

import java.util.List;

/** The outcome of one GraphQL call: an answer ({@link b_3}) or a failed transport ({@link a_2}). */
public abstract class b_2 {

    /** The server answered. */
    public static final class b_3 extends b_2 {
        public final Response a;

        public b_3(Response a) {
            this.a = a;
        }
    }

    /** The request failed before an answer could be read (network, HTTP status, bad JSON). */
    public static final class a_2 extends b_2 {
        public final Exception a;

        public a_2(Exception a) {
            this.a = a;
        }
    }

    /** An answer: a = it has top-level errors, b = its data (may be null), c = those errors. */
    public static final class Response {
        public final boolean a;
        public final Object b;
        public final List<r8.d_2> c;

        public Response(Object data, List<r8.d_2> errors) {
            this.a = !errors.isEmpty();
            this.b = data;
            this.c = errors;
        }
    }
}
