package g3;

import app.callbacks.ProductQueryBuilder;
import com.shopify.buy3.b_2.b8_2;
import com.shopify.buy3.b_2.j6_2;
import com.shopify.buy3.b_2.k6_2;

/** Node fragment for product-variant ids, with ProductQueryBuilder's cart selection. */
public final class o_2 implements k6_2 {
    public static final o_2 h = new o_2();

    @Override
    public void f(j6_2 query) {
        new ProductQueryBuilder().a(new b8_2(query.c("ProductVariant").a));
        query.a.append('}');
    }
}
