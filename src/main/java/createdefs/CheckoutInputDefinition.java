package createdefs;

import app.callbacks.CheckoutQueryBuilder;
import app.callbacks.CheckoutQueryWriter;
import com.shopify.buy3.b_2.Input;
import com.shopify.buy3.b_2.f1_2;
import com.shopify.buy3.b_2.g6_2;
import com.shopify.buy3.b_2.h6_2;
import com.shopify.buy3.b_2.j5_2;

import updatedefs.CheckoutMutationDefinition;

/**
 * From a checkout-create input: checkoutCreate with the full checkout selection. From an address:
 * the shipping address update of the current checkout, read back with CheckoutQueryWriter's
 * selection (used for a checkout that does not require shipping).
 */
public final class CheckoutInputDefinition implements h6_2 {
    public final Input input;

    public CheckoutInputDefinition(f1_2 input) {
        this.input = input;
    }

    public CheckoutInputDefinition(j5_2 address) {
        this.input = address;
    }

    @Override
    public void i(g6_2 mutation) {
        if (input instanceof f1_2) {
            CheckoutMutationDefinition.write(mutation, "checkoutCreate", new CheckoutQueryBuilder(), "input", input)
                    .append('}');
        } else {
            CheckoutMutationDefinition.write(mutation, "checkoutShippingAddressUpdateV2", new CheckoutQueryWriter(),
                    "shippingAddress", input, "checkoutId", CheckoutMutationDefinition.checkoutId()).append('}');
        }
    }
}
