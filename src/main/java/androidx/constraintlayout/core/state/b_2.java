package androidx.constraintlayout.core.state;

import app.callbacks.CheckoutQueryBuilder;
import com.shopify.buy3.b_2.f8_2;
import com.shopify.buy3.b_2.g6_2;
import com.shopify.buy3.b_2.g8_2;
import com.shopify.buy3.b_2.h6_2;
import com.shopify.buy3.b_2.k5_2;

import updatedefs.CheckoutMutationDefinition;

/**
 * One string argument, several operations. As a query: the customer of the access token value
 * with its default and first address. As a mutation: mode 2 renews the customer access token
 * value, mode 3 applies the discount code value to the current checkout, any other mode sets the
 * current checkout's e-mail to value.
 */
public final class b_2 implements g8_2, h6_2 {
    public final String value;
    public final int mode;

    public b_2(String value, int mode) {
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void k(f8_2 query) {
        StringBuilder sb = query.b("customer").a.append("(customerAccessToken:");
        r8.g_2.a(sb, value);
        sb.append("){defaultAddress{");
        k3.c0_2.j.a(new k5_2(sb));
        sb.append("},addresses(first:1){edges{node{");
        k3.c0_2.j.a(new k5_2(sb));
        sb.append("}}}}");
    }

    @Override
    public void i(g6_2 mutation) {
        switch (mode) {
            case 2:
                StringBuilder sb = mutation.b("customerAccessTokenRenew").a.append("(customerAccessToken:");
                r8.g_2.a(sb, value);
                sb.append("){customerAccessToken{accessToken,expiresAt},userErrors{field,message}}");
                return;
            case 3:
                CheckoutMutationDefinition.write(mutation, "checkoutDiscountCodeApplyV2", new CheckoutQueryBuilder(),
                        "discountCode", value, "checkoutId", CheckoutMutationDefinition.checkoutId()).append('}');
                return;
            default:
                CheckoutMutationDefinition.write(mutation, "checkoutEmailUpdateV2", new CheckoutQueryBuilder(),
                        "checkoutId", CheckoutMutationDefinition.checkoutId(), "email", value).append('}');
        }
    }
}
