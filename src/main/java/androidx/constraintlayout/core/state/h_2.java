package androidx.constraintlayout.core.state;

import com.shopify.buy3.b_2.j6_2;
import com.shopify.buy3.b_2.k6_2;
import com.shopify.buy3.b_2.o7_2;

/** Payment node fragment (n) and the root products page selection (o). */
public final class h_2 implements k6_2 {
    /** {@code ... on Payment{id,ready,errorMessage}}: the payment status read after paying. */
    public static final h_2 n = new h_2();
    /** edges{cursor,node{product}},pageInfo{hasNextPage}. */
    public static final o7_2 o = x2.b_2.m;

    @Override
    public void f(j6_2 query) {
        query.c("Payment").a.append("id,ready,errorMessage}");
    }
}
