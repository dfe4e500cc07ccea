package app.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.TestSupport;
import app.TestSupport.Capture;
import app.callbacks.ShopifyQueries;
import app.models.Product;

import io.realm.RealmQuery;

import android.os.Looper;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J47: collections by handle and products by ids, in one request or in chunks. */
@RunWith(RobolectricTestRunner.class)
public class StoreCollectionsTest extends StoreBase {

    /** Answers a nodes query with one Product per id it asks for. */
    static String productNodes(String query) {
        StringBuilder out = new StringBuilder("{\"data\":{\"nodes\":[");
        Matcher m = Pattern.compile("\"(gid://[^\"]+)\"").matcher(query);
        for (String sep = ""; m.find(); sep = ",") {
            out.append(sep).append("{\"__typename\":\"Product\",\"id\":\"").append(m.group(1))
                    .append("\",\"title\":\"T\",\"options\":[{\"name\":\"Size\"}],\"variants\":{\"edges\":[]}}");
        }
        return out.append("]}}").toString();
    }

    @Test
    public void batchOfMoreThanFiftyCompletesOnce() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return TestSupport.json(productNodes(query(request)));
            }
        });
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < 120; i++) {
            ids.add("gid://shopify/Product/" + i);
        }
        Capture done = new Capture();
        ShopifyQueries.fetchProductsInBatches(ids, done);
        assertTrue(done.await().success);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, done.calls);
        assertEquals(3, server.getRequestCount());
        assertEquals(120, new RealmQuery<>(io.realm.n0_2.b0(), Product.class).findAll().size());
    }
}
