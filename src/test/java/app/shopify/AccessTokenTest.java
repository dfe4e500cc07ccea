package app.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.TestSupport;
import app.TestSupport.Capture;
import app.callbacks.ShopifyQueries;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J32: renewing the customer access token stores the new token before success is reported. */
@RunWith(RobolectricTestRunner.class)
public class AccessTokenTest {
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.shopServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void renewedTokenIsStored() throws Exception {
        server.enqueue(TestSupport.json("{\"data\":{\"customerAccessTokenRenew\":{\"customerAccessToken\":"
                + "{\"accessToken\":\"new-token\",\"expiresAt\":\"2030-01-02T03:04:05Z\"},\"userErrors\":[]}}}"));
        Capture result = new Capture();
        ShopifyQueries.fetchCollectionByHandle("old-token", result);
        assertTrue(result.await().success);
        RecordedRequest request = server.takeRequest();
        assertEquals("storefront-token", request.getHeader("X-Shopify-Storefront-Access-Token"));
        assertTrue(request.getBody().readUtf8().contains("customerAccessTokenRenew(customerAccessToken:\\\"old-token\\\")"));
        assertEquals("new-token", database.RealmHelper.getCustomer(io.realm.n0_2.b0()).getAccessToken());
    }

    @Test
    public void flaggedAnswerFails() {
        server.enqueue(TestSupport.json("{\"errors\":[{\"message\":\"Throttled\"}],\"data\":null}"));
        Capture result = new Capture();
        ShopifyQueries.fetchCollectionByHandle("old-token", result);
        assertFalse(result.await().success);
    }
}
