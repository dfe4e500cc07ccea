package x2;

import com.shopify.buy3.b_2.n7_2;
import com.shopify.buy3.b_2.o7_2;
import com.shopify.buy3.b_2.v7_2;

import nodedefs.ProductNodesDefinition;

/** A page of products: each edge's cursor and product, and whether a next page exists. */
public final class b_2 implements o7_2 {
    public static final b_2 m = new b_2();

    @Override
    public void a(n7_2 page) {
        page.b("edges").a.append("{cursor,node{");
        ProductNodesDefinition.fields(new v7_2(page.a));
        page.a.append("}}");
        page.b("pageInfo").a.append("{hasNextPage}");
    }
}
