/*
 * Appends mailing-address fields to a GraphQL address selection. The one shared INSTANCE holds no
 * state, so it can be reused.
 */
package app.callbacks;

import com.shopify.buy3.Storefront.MailingAddressQuery;
import com.shopify.buy3.Storefront.MailingAddressQueryDefinition;

/** Mailing-address selection, after the id the address builder writes. */
public final class MailingAddressDefinition implements MailingAddressQueryDefinition {
    public static final MailingAddressDefinition INSTANCE = new MailingAddressDefinition();

    @Override
    public void define(MailingAddressQuery address) {
        // Each call returns a query to chain on, so the fields are appended in this order after
        // provinceCode. To add a field, add another startField call.
        address.provinceCode().startField("formattedArea").startField("company").startField("address1").startField("countryCodeV2").startField("address2").startField("city")
                .startField("province").startField("country").startField("zip").startField("firstName").startField("lastName").startField("name").startField("phone");
    }
}
