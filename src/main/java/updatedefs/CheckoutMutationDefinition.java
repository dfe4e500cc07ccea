package updatedefs;

import app.callbacks.CheckoutQueryBuilder;
import com.matkit.MatkitApplication;
import com.shopify.buy3.Storefront.Input;
import com.shopify.buy3.Storefront.CheckoutQueryDefinition;
import com.shopify.buy3.Storefront.ShippingRate;
import com.shopify.buy3.Storefront.MutationQuery;
import com.shopify.buy3.Storefront.MutationQueryDefinition;
import com.shopify.buy3.Storefront.MailingAddressInput;
import com.shopify.buy3.Storefront.AttributeInput;

/**
 * Updates the current checkout: its custom attributes, its shipping line (from a picked rate) or
 * its shipping address. The constructor picks which; the new checkout comes back with the full
 * selection.
 */
public final class CheckoutMutationDefinition implements MutationQueryDefinition {
    public final int kind;
    public final Object input;

    public CheckoutMutationDefinition(AttributeInput attribute) {
        this.kind = 0;
        this.input = attribute;
    }

    public CheckoutMutationDefinition(ShippingRate shippingRate) {
        this.kind = 1;
        this.input = shippingRate;
    }

    public CheckoutMutationDefinition(MailingAddressInput shippingAddress) {
        this.kind = 2;
        this.input = shippingAddress;
    }

    @Override
    public void define(MutationQuery mutation) {
        switch (kind) {
            case 0:
                Input attributes = new Input() {
                    @Override
                    public void appendTo(StringBuilder sb) {
                        // Writes the attribute as the input's only custom attribute
                        sb.append("{customAttributes:[");
                        ((AttributeInput) input).appendTo(sb);
                        sb.append("]}");
                    }
                };
                write(mutation, "checkoutAttributesUpdateV2", new CheckoutQueryBuilder(),
                        "checkoutId", checkoutId(), "input", attributes).append('}');
                return;
            case 1:
                write(mutation, "checkoutShippingLineUpdate", new CheckoutQueryBuilder(),
                        "checkoutId", checkoutId(), "shippingRateHandle", ((ShippingRate) input).get("handle")).append('}');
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
    public static StringBuilder write(MutationQuery mutation, String field, CheckoutQueryDefinition selection, Object... args) {
        StringBuilder sb = mutation.startField(field)._queryBuilder;
        for (int i = 0; i < args.length; i += 2) {
            sb.append(i == 0 ? '(' : ',').append(args[i]).append(':');
            if (args[i + 1] instanceof Input) {
                ((Input) args[i + 1]).appendTo(sb);
            } else {
                com.shopify.graphql.support.Query.appendQuotedString(sb, String.valueOf(args[i + 1]));
            }
        }
        sb.append(args.length > 0 ? "){" : "{");
        selection.define(new com.shopify.buy3.Storefront.CheckoutQuery(sb.append("checkout").append('{')));
        return sb.append("},checkoutUserErrors{code,field,message}");
    }
}
