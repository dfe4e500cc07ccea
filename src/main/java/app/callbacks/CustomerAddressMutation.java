package app.callbacks;

import com.shopify.buy3.b_2.g6_2;
import com.shopify.buy3.b_2.h6_2;
import com.shopify.buy3.b_2.k5_2;

import graphql.GraphId;

/**
 * Writes one of two customer address mutations into the query builder. Which one depends on the
 * constructor.
 */
public final class CustomerAddressMutation implements h6_2 {
    // 0 sets the default address, any other value deletes the address
    public final int mode;
    public final String customerAccessToken;
    public final GraphId addressId;

    @Override
    public final void i(g6_2 query) {
        switch (this.mode) {
            // Sets the default address and selects the customer id, the full defaultAddress fields
            // and customerUserErrors.
            case 0: {
                query.b("customerDefaultAddressUpdate");
                query.a.append("(customerAccessToken:");
                // Both customerAccessToken and addressId must be non-null, or the dereference
                // throws.
                r8.g_2.a(query.a, customerAccessToken.toString());
                query.a.append(",addressId:");
                r8.g_2.a(query.a, addressId.id);
                query.a.append(')');
                query.a.append('{');
                StringBuilder builder = query.a;
                builder.append("customer");
                builder.append('{');
                builder.append("id");
                builder.append(',');
                builder.append("defaultAddress");
                builder.append('{');
                k5_2 address = new k5_2(builder);
                address.d();
                address.b("formattedArea");
                address.b("company");
                address.b("address1");
                address.b("countryCodeV2");
                address.b("address2");
                address.b("city");
                address.b("province");
                address.b("country");
                address.b("firstName");
                address.b("lastName");
                address.b("name");
                address.b("phone");
                address.b("zip");
                // Closes defaultAddress and then customer, so customerUserErrors sits next to
                // customer inside the mutation's selection.
                builder.append('}').append('}').append(',').append("customerUserErrors").append('{').append("code")
                        .append(',').append("message").append(',').append("field").append('}');
                // Closes the selection brace opened after the argument list.
                query.a.append('}');
                return;
            }
            // The delete mutation lists id before customerAccessToken and selects only
            // deletedCustomerAddressId plus customerUserErrors.
            default: {
                query.b("customerAddressDelete");
                query.a.append("(id:");
                r8.g_2.a(query.a, addressId.id);
                query.a.append(",customerAccessToken:");
                r8.g_2.a(query.a, customerAccessToken.toString());
                query.a.append(')');
                query.a.append('{');
                query.a.append("deletedCustomerAddressId").append(',').append("customerUserErrors").append('{')
                        .append("code").append(',').append("field").append(',').append("message").append('}');
                query.a.append('}');
                return;
            }
        }
    }

    /**
     * The parameter order picks the mutation: (String, GraphId) sets the default address.
     */
    public CustomerAddressMutation(String customerAccessToken, GraphId addressId) {
        this.mode = 0;
        this.customerAccessToken = customerAccessToken;
        this.addressId = addressId;
    }

    /**
     * (GraphId, String) deletes the address. Swapping the arguments swaps the mutation.
     */
    public CustomerAddressMutation(GraphId addressId, String customerAccessToken) {
        this.mode = 1;
        this.addressId = addressId;
        this.customerAccessToken = customerAccessToken;
    }
}
