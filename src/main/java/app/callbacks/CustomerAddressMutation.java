/*
 * Writes one of two Storefront customer mutations into a MutationQuery's text: setting the
 * customer's default address, or deleting an address. The constructor used fixes the mode. define
 * then appends the field name, its quoted arguments and a fixed selection set to the query's
 * shared _queryBuilder.
 */
package app.callbacks;

import com.shopify.buy3.Storefront.MutationQuery;
import com.shopify.buy3.Storefront.MutationQueryDefinition;
import com.shopify.buy3.Storefront.MailingAddressQuery;

import com.shopify.graphql.support.ID;

public final class CustomerAddressMutation implements MutationQueryDefinition {
    // 0 sets the default address, any other value deletes the address
    public final int mode;
    public final String customerAccessToken;
    public final ID addressId;

    @Override
    public final void define(MutationQuery query) {
        // Both branches dereference customerAccessToken and addressId, so a null value for either
        // throws a NullPointerException while the query is being built.
        switch (this.mode) {
            case 0: {
                query.startField("customerDefaultAddressUpdate");
                // The arguments are written by hand, with appendQuotedString wrapping each value
                // as a GraphQL string, giving
                // customerDefaultAddressUpdate(customerAccessToken:"…",addressId:"…").
                query._queryBuilder.append("(customerAccessToken:");
                com.shopify.graphql.support.Query.appendQuotedString(query._queryBuilder, customerAccessToken.toString());
                query._queryBuilder.append(",addressId:");
                com.shopify.graphql.support.Query.appendQuotedString(query._queryBuilder, addressId.id);
                query._queryBuilder.append(')');
                query._queryBuilder.append('{');
                StringBuilder builder = query._queryBuilder;
                builder.append("customer");
                builder.append('{');
                builder.append("id");
                builder.append(',');
                builder.append("defaultAddress");
                builder.append('{');
                // This MailingAddressQuery shares the same builder, so the address fields it
                // selects land inside the defaultAddress brace opened just above.
                MailingAddressQuery address = new MailingAddressQuery(builder);
                address.provinceCode();
                address.startField("formattedArea");
                address.startField("company");
                address.startField("address1");
                address.startField("countryCodeV2");
                address.startField("address2");
                address.startField("city");
                address.startField("province");
                address.startField("country");
                address.startField("firstName");
                address.startField("lastName");
                address.startField("name");
                address.startField("phone");
                address.startField("zip");
                // The first two braces close defaultAddress and customer; customerUserErrors with
                // code, message and field is then selected beside customer.
                builder.append('}').append('}').append(',').append("customerUserErrors").append('{').append("code")
                        .append(',').append("message").append(',').append("field").append('}');
                // Closes the selection set opened after the arguments, ending the mutation field.
                query._queryBuilder.append('}');
                return;
            }
            default: {
                query.startField("customerAddressDelete");
                // The delete mutation takes the address id first and the token second, the reverse
                // of the default-address argument order.
                query._queryBuilder.append("(id:");
                com.shopify.graphql.support.Query.appendQuotedString(query._queryBuilder, addressId.id);
                query._queryBuilder.append(",customerAccessToken:");
                com.shopify.graphql.support.Query.appendQuotedString(query._queryBuilder, customerAccessToken.toString());
                query._queryBuilder.append(')');
                query._queryBuilder.append('{');
                // Only the deleted id and the user error fields are selected; no address data
                // comes back.
                query._queryBuilder.append("deletedCustomerAddressId").append(',').append("customerUserErrors").append('{')
                        .append("code").append(',').append("field").append(',').append("message").append('}');
                query._queryBuilder.append('}');
                return;
            }
        }
    }

    /**
     * The parameter order picks the mutation: (String, ID) sets the default address.
     */
    public CustomerAddressMutation(String customerAccessToken, ID addressId) {
        this.mode = 0;
        this.customerAccessToken = customerAccessToken;
        this.addressId = addressId;
    }

    /**
     * (ID, String) deletes the address. Swapping the arguments swaps the mutation.
     */
    public CustomerAddressMutation(ID addressId, String customerAccessToken) {
        this.mode = 1;
        this.addressId = addressId;
        this.customerAccessToken = customerAccessToken;
    }
}
