package app.shopify;

import app.TestSupport;
import app.callbacks.SearchApi;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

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
        if (SearchApi.requestQueue != null) {
            SearchApi.requestQueue.stop();
            SearchApi.requestQueue = null;
        }
        server.shutdown();
    }

    /** Sends Volley requests (translation, Klaviyo) to the shop server, the host as the path's start. */
    void volleyToShop() {
        String base = "https://127.0.0.1:" + server.getPort() + "/";
        SearchApi.requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack(u -> base + u.replaceFirst("^https://", ""))));
        SearchApi.requestQueue.start();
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
