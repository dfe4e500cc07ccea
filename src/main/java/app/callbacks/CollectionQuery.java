package app.callbacks;

public final class CollectionQuery implements com.shopify.buy3.b_2.k6_2, com.shopify.buy3.b_2.i2_2.b_3 {
    public final int first;
    public final String after;
    public final boolean reverse;
    public final com.shopify.buy3.b_2.l7_2 sortKey;

    /**
     * kind does not affect the stored state, because both paths assign the same four fields.
     */
    public CollectionQuery(int first, String after, boolean reverse, com.shopify.buy3.b_2.l7_2 sortKey, int kind) {
        if (kind != 1) {
            this.first = first;
            this.after = after;
            this.reverse = reverse;
            this.sortKey = sortKey;
            return;
        }
        this.first = first;
        this.after = after;
        this.reverse = reverse;
        this.sortKey = sortKey;
    }

    @Override
    public void f(com.shopify.buy3.b_2.j6_2 query) {
        int first = this.first;
        String after = this.after;
        boolean reverse = this.reverse;
        com.shopify.buy3.b_2.l7_2 sortKey = this.sortKey;
        query.c("Collection");
        new com.shopify.buy3.b_2.i2_2(query.a).d(new CollectionQuery(first, after, reverse, sortKey, 2), androidx.constraintlayout.core.state.d_2.o);
        query.a.append('}');
    }

    @Override
    public void a(com.shopify.buy3.b_2.i2_2.a_2 arguments) {
        int first = this.first;
        String after = this.after;
        boolean reverse = this.reverse;
        com.shopify.buy3.b_2.l7_2 sortKey = this.sortKey;
        Integer num = first;
        if (num != null) {
            arguments.a("first");
            arguments.this$0.a.append(num);
        }
        String str = after;
        if (str != null) {
            arguments.a("after");
            // after goes through r8.g_2.a, while sortKey is written raw via
            // toString.
            r8.g_2.a(arguments.this$0.a, str);
        }
        Boolean bool = reverse;
        if (bool != null) {
            arguments.a("reverse");
            arguments.this$0.a.append(bool);
        }
        com.shopify.buy3.b_2.l7_2 key = sortKey;
        if (key != null) {
            arguments.a("sortKey");
            arguments.this$0.a.append(key.toString());
        }
    }
}
