package app.callbacks;

/**
 * Writes a node(id: ...) selection narrowed to Collection, with the products page query nested
 * inside.
 */
public final class CollectionNodeQuery implements com.shopify.buy3.b_2.g8_2 {
    public final String nodeId;
    public final int count;
    public final String cursor;
    public final boolean reverse;
    public final com.shopify.buy3.b_2.l7_2 sortKey;

    public CollectionNodeQuery(String nodeId, int count, String cursor, boolean reverse, com.shopify.buy3.b_2.l7_2 sortKey) {
        this.nodeId = nodeId;
        this.count = count;
        this.cursor = cursor;
        this.reverse = reverse;
        this.sortKey = sortKey;
    }

    @Override
    public void k(com.shopify.buy3.b_2.f8_2 fragment) {
        String nodeId = this.nodeId;
        int count = this.count;
        String cursor = this.cursor;
        boolean reverse = this.reverse;
        com.shopify.buy3.b_2.l7_2 sortKey = this.sortKey;
        fragment.b("node");
        fragment.a.append("(id:");
        // The id is written with r8.g_2.a, like the other string arguments in these writers,
        // rather than appended raw.
        r8.g_2.a(fragment.a, nodeId);
        fragment.a.append(')');
        fragment.a.append('{');
        com.shopify.buy3.b_2.j6_2 fragment2 = new com.shopify.buy3.b_2.j6_2(fragment.a);
        fragment2.c("Collection");
        new com.shopify.buy3.b_2.i2_2(fragment.a).d(new CollectionQuery(count, cursor, reverse, sortKey, 2),androidx.constraintlayout.core.state.d_2.o);
        // Two closing braces are needed: one closes the Collection fragment opened by fragment2,
        // and one closes the node block opened above.
        fragment.a.append('}');
        fragment.a.append('}');
    }
}
