package handledefs;

import app.callbacks.CheckoutQueryWriter;
import com.shopify.buy3.b_2.f8_2;
import com.shopify.buy3.b_2.g6_2;
import com.shopify.buy3.b_2.g8_2;
import com.shopify.buy3.b_2.h6_2;

import updatedefs.CheckoutMutationDefinition;

/**
 * One string argument, several operations. As a query: the blog with the handle value (id,
 * title). As a mutation: mode 2 applies the discount code value to the current checkout, any
 * other mode sets its e-mail to value; both read the checkout back with CheckoutQueryWriter's
 * selection.
 */
public final class StringArgDefinition implements g8_2, h6_2 {
    public final String value;
    public final int mode;

    public StringArgDefinition(String value, int mode) {
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void k(f8_2 query) {
        StringBuilder sb = query.b("blogByHandle").a.append("(handle:");
        r8.g_2.a(sb, value);
        sb.append("){id,title}");
    }

    @Override
    public void i(g6_2 mutation) {
        if (mode == 2) {
            CheckoutMutationDefinition.write(mutation, "checkoutDiscountCodeApplyV2", new CheckoutQueryWriter(),
                    "discountCode", value, "checkoutId", CheckoutMutationDefinition.checkoutId()).append('}');
        } else {
            CheckoutMutationDefinition.write(mutation, "checkoutEmailUpdateV2", new CheckoutQueryWriter(),
                    "checkoutId", CheckoutMutationDefinition.checkoutId(), "email", value).append('}');
        }
    }
}
