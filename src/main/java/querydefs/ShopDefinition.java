package querydefs;

import app.callbacks.CheckoutQueryBuilder;
import com.matkit.MatkitApplication;
import com.shopify.buy3.b_2.a2_2;
import com.shopify.buy3.b_2.f8_2;
import com.shopify.buy3.b_2.g8_2;
import com.shopify.buy3.b_2.j6_2;
import com.shopify.buy3.b_2.k6_2;

/**
 * The current checkout as a node, with the full checkout selection: its shipping rates and ready
 * flag, and the discount applications read after them. The checkout must exist.
 */
public final class ShopDefinition implements g8_2, k6_2 {
    public static final ShopDefinition INSTANCE = new ShopDefinition();

    @Override
    public void k(f8_2 query) {
        query.e(MatkitApplication.instance.checkout.getId(), this);
    }

    @Override
    public void f(j6_2 query) {
        new CheckoutQueryBuilder().b(new a2_2(query.c("Checkout").a));
        query.a.append('}');
    }
}
