/*
 * Checks the customer token renewal that ShopifyQueries.fetchCollectionByHandle sends. The request
 * carries the storefront token and a customerAccessTokenRenew mutation with the old token. A
 * complete answer is saved on the Realm customer, while a flagged or partial answer fails.
 */
package app.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.TestSupport;
import app.TestSupport.ShopTest;
import app.callbacks.ShopifyQueries;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Renewing the customer access token stores the new token before success is reported. */
@RunWith(RobolectricTestRunner.class)
public class AccessTokenTest extends ShopTest {
    @Test
    public void renewedTokenIsStored() throws Exception {
        assertTrue(call(c -> ShopifyQueries.fetchCollectionByHandle("old-token", c), "{'data':{'customerAccessTokenRenew':"
                + "{'customerAccessToken':{'accessToken':'new-token','expiresAt':'2030-01-02T03:04:05Z'},'userErrors':[]}}}").success);
        RecordedRequest request = server.takeRequest();
        assertEquals("storefront-token", request.getHeader("X-Shopify-Storefront-Access-Token"));
        // The old token is sent inline as the mutation's customerAccessToken argument.
        assertTrue(TestSupport.query(request).contains("customerAccessTokenRenew(customerAccessToken:\"old-token\")"));
        // The stored customer now holds the renewed token.
        assertEquals("new-token", database.RealmHelper.getCustomer(io.realm.Realm.getDefaultInstance()).getAccessToken());
    }

    @Test
    public void flaggedOrUnreadableAnswerFails() {
        // A GraphQL errors array with null data counts as failure.
        assertFalse(call(c -> ShopifyQueries.fetchCollectionByHandle("old-token", c), "{'errors':[{'message':'Throttled'}],'data':null}").success);
        // A token without expiresAt also fails, even with no user errors.
        assertFalse(call(c -> ShopifyQueries.fetchCollectionByHandle("old-token", c), "{'data':{'customerAccessTokenRenew':"
                + "{'customerAccessToken':{'accessToken':'new-token'},'userErrors':[]}}}").success);
    }
}
