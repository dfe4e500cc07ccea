package app.shopify;

import app.TestSupport;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

/** The local shop server for the Store* tests, and the query text a request carried. */
abstract class StoreBase {
    MockWebServer server;

    @Before
    public void startShop() throws Exception {
        server = TestSupport.shopServer();
    }

    @After
    public void stopShop() throws Exception {
        server.shutdown();
    }

    static String query(RecordedRequest request) {
        try {
            return new JSONObject(request.getBody().readUtf8()).getString("query");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    String nextQuery() throws InterruptedException {
        return query(server.takeRequest());
    }

    void answer(String json) {
        server.enqueue(TestSupport.json(json));
    }
}
