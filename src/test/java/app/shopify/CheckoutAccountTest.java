/*
 * Runs the customer account calls against canned GraphQL answers: the default-address update, the
 * address delete, the sendMutation variants, and ShopifyCallbackHandler with handler kinds 4, 5, 8
 * and 12. It checks what each call passes to the capture and what it writes into UserStore or the
 * app preferences. A token saved in Realm first is sent with the address mutations. The handler
 * kind, not the query text, decides how each answer is read, so one fixed mutation M serves
 * several kinds.
 */
package app.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.TestSupport;
import app.TestSupport.Capture;
import app.callbacks.CustomerAddressMutation;
import app.callbacks.ShopifyCallbackHandler;
import app.callbacks.ShopifyQueries;
import app.tasks.ShopRepository;

import com.matkit.MatkitApplication;
import com.matkit.base.util.UserStore;
import com.shopify.buy3.Storefront;

import com.shopify.graphql.support.ID;

import java.util.Date;
import java.util.List;

import org.junit.Test;

/** The customer's account: default address, address create/update/delete, update, reset, sign-up. */
public class CheckoutAccountTest extends CheckoutTestBase {
    /** A mutation the missing screens would write; only its handler kind matters here. */
    static final Storefront.MutationQuery M = Storefront.mutation(List.of(), q -> q.startField("customerRecover(email:\"a@b.co\"){customerUserErrors{message}}"));

    /**
     * Casts the capture's first value to the address the calls report.
     */
    static Storefront.MailingAddress address(Capture c) {
        return (Storefront.MailingAddress) c.value(0);
    }

    @Test
    public void accountIsKept() throws Exception {
        // Stores "tok" as the customer access token, which the address mutations then send.
        ShopRepository.saveAccessToken(io.realm.Realm.getDefaultInstance(), "tok", new Date());
        Storefront.MailingAddress home = Storefront.parse(new org.json.JSONObject("{\"id\":\"a1\"}"), new Storefront.MailingAddress());
        // Sending an existing address makes it the default; the callback gets the default address
        // from the answer.
        assertEquals("a1", address(call(c -> ShopifyQueries.sendShopRequest(home, c), "{'data':{'customerDefaultAddressUpdate':"
                + "{'customerUserErrors':[],'customer':{'id':'u1','defaultAddress':{'id':'a1','city':'Izmir'}}}}}")).getId().id);
        assertTrue(sent().contains("customerDefaultAddressUpdate(customerAccessToken:'tok',addressId:'a1'){customer{id,defaultAddress{id,"));
        Storefront.MutationQuery delete = Storefront.mutation(List.of(), new CustomerAddressMutation(new ID("a2"), "tok"));
        // Kind 12 reads a delete answer and passes on only the deleted id.
        assertEquals(List.of("a2"), call(c -> mutate(delete, new ShopifyCallbackHandler(delete, c, 12)),
                "{'data':{'customerAddressDelete':{'customerUserErrors':[],'deletedCustomerAddressId':'a2'}}}").values);
        assertTrue(sent().contains("customerAddressDelete(id:'a2',customerAccessToken:'tok'){deletedCustomerAddressId,"));

        // sendMutation with an address-create answer passes on the new address.
        Capture created = call(c -> ShopifyQueries.sendMutation(M, c),
                "{'data':{'customerAddressCreate':{'customerUserErrors':[],'customerAddress':{'id':'a3'}}}}");
        // The handler fills UserStore just after the callback, on the worker thread.
        TestSupport.await(() -> UserStore.getInstance().addresses.contains(address(created)));
        // The new address is appended at the end of UserStore's list as the same object.
        assertSame(address(created), UserStore.getInstance().addresses.get(UserStore.getInstance().addresses.size() - 1));
        // sendMutationAsync reads an address-update answer the same way.
        assertEquals("a4", address(call(c -> ShopifyQueries.sendMutationAsync(M, c),
                "{'data':{'customerAddressUpdate':{'customerUserErrors':[],'customerAddress':{'id':'a4'}}}}")).getId().id);
        // Kind 4 reads a customer update and saves the first name in the app preferences.
        assertTrue(call(c -> mutate(M, new ShopifyCallbackHandler(M, c, 4)), "{'data':{'customerUpdate':{'customerUserErrors':[],"
                + "'customer':{'id':'u1','email':'a@b.co','firstName':'Ada','lastName':'L','phone':'1'}}}}").success);
        assertEquals("Ada", MatkitApplication.instance.preferences.getString("firstName", null));
        // Kind 5 succeeds on a recover answer with no user errors.
        assertTrue(call(c -> mutate(M, new ShopifyCallbackHandler(M, c, 5)),
                "{'data':{'customerRecover':{'customerUserErrors':[]}}}").success);
        // Kind 8 reads a sign-up answer and passes on the new customer's ID.
        Capture signUp = call(c -> mutate(M, new ShopifyCallbackHandler(M, c, 8)),
                "{'data':{'customerCreate':{'customerUserErrors':[],'customer':{'id':'u2'}}}}");
        assertEquals("u2", ((ID) signUp.value(0)).id);
        // UserStore's customer is set only after the callback runs, so the test polls until the
        // new id appears.
        TestSupport.await(() -> UserStore.getInstance().customer != null && "u2".equals(UserStore.getInstance().customer.getId().id));
        assertEquals("u2", UserStore.getInstance().customer.getId().id);
        // When the answer has user errors, kind 8 passes their messages as the values.
        assertEquals(List.of("Taken"), call(c -> mutate(M, new ShopifyCallbackHandler(M, c, 8)),
                "{'data':{'customerCreate':{'customerUserErrors':[{'message':'Taken'}],'customer':null}}}").values);
    }
}
