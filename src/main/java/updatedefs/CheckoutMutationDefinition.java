package updatedefs;

import app.callbacks.CheckoutQueryBuilder;
import com.matkit.MatkitApplication;
import com.shopify.buy3.b_2.Input;
import com.shopify.buy3.b_2.b2_2;
import com.shopify.buy3.b_2.d9_2;
import com.shopify.buy3.b_2.g6_2;
import com.shopify.buy3.b_2.h6_2;
import com.shopify.buy3.b_2.j5_2;
import com.shopify.buy3.b_2.y2_2;

/**
 * Updates the current checkout: its custom attributes, its shipping line (from a picked rate) or
 * its shipping address. The constructor picks which; the new checkout comes back with the full
 * selection.
 */
public final class CheckoutMutationDefinition implements h6_2 {
    public final int kind;
    public final Object input;

    public CheckoutMutationDefinition(y2_2 attribute) {
        this.kind = 0;
        this.input = attribute;
    }

    public CheckoutMutationDefinition(d9_2 shippingRate) {
        this.kind = 1;
        this.input = shippingRate;
    }

    public CheckoutMutationDefinition(j5_2 shippingAddress) {
        this.kind = 2;
        this.input = shippingAddress;
    }

    @Override
    public void i(g6_2 mutation) {
        switch (kind) {
            case 0:
                Input attributes = new Input() {
                    @Override
                    public void a(StringBuilder sb) {
                        // Writes the attribute as the input's only custom attribute
                        sb.append("{customAttributes:[");
                        ((y2_2) input).a(sb);
                        sb.append("]}");
                    }
                };
                write(mutation, "checkoutAttributesUpdateV2", new CheckoutQueryBuilder(),
                        "checkoutId", checkoutId(), "input", attributes).append('}');
                return;
            case 1:
                write(mutation, "checkoutShippingLineUpdate", new CheckoutQueryBuilder(),
                        "checkoutId", checkoutId(), "shippingRateHandle", ((d9_2) input).e("handle")).append('}');
                return;
            default:
                write(mutation, "checkoutShippingAddressUpdateV2", new CheckoutQueryBuilder(),
                        "shippingAddress", input, "checkoutId", checkoutId()).append('}');
        }
    }

    /** The id of MatkitApplication's current checkout, which must exist. */
    public static String checkoutId() {
        return MatkitApplication.instance.checkout.getId().id;
    }

    /**
     * Writes field(name:value,…){checkout{selection},checkoutUserErrors{code,field,message} and
     * leaves the payload open for the caller to close. Inputs are written as literals, other
     * values as quoted strings.
     */
    public static StringBuilder write(g6_2 mutation, String field, b2_2 selection, Object... args) {
        StringBuilder sb = mutation.b(field).a;
        for (int i = 0; i < args.length; i += 2) {
            sb.append(i == 0 ? '(' : ',').append(args[i]).append(':');
            if (args[i + 1] instanceof Input) {
                ((Input) args[i + 1]).a(sb);
            } else {
                r8.g_2.a(sb, String.valueOf(args[i + 1]));
            }
        }
        sb.append(args.length > 0 ? "){" : "{");
        selection.b(androidx.constraintlayout.core.state.j_2.a(sb, "checkout", '{'));
        return sb.append("},checkoutUserErrors{code,field,message}");
    }
}
