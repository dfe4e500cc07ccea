/*
 * Tests collection lookup by handle, product fetches by id in one or several requests, and the
 * showcase row update after a product save. A dispatcher answers each nodes query with one product
 * per gid it finds in the query, so any split into requests gets matching answers. Products are
 * then read back from the store by id. The row test drives ResultDispatcher directly and idles the
 * main looper so posted updates run before the asserts.
 */
package app.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.TestSupport.query;
import static app.TestSupport.stored;
import static org.robolectric.Shadows.shadowOf;

import app.TestSupport;
import app.TestSupport.Capture;
import app.TestSupport.ShopTest;
import app.callbacks.ShopifyQueries;
import app.callbacks.ResultDispatcher;
import app.callbacks.ShopifyHelper;
import app.models.CategoryModel;
import app.models.Product;
import app.tasks.ShopRepository;

import io.realm.RealmList;
import model.Showcase;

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

/** Collections by handle and products by ids (one request or chunks); showcase row update. */
@RunWith(RobolectricTestRunner.class)
public class StoreCollectionsTest extends ShopTest {

    /** Answers a nodes query with one Product per id it asks for. */
    static String productNodes(String query) {
        StringBuilder out = new StringBuilder("{\"data\":{\"nodes\":[");
        Matcher m = Pattern.compile("\"(gid://[^\"]+)\"").matcher(query);
        // The separator is empty for the first node and a comma after it. This gives valid JSON
        // for any count, including an empty list when the query names no ids.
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
        // 120 ids are expected to take three requests, yet the callback must fire only once after
        // all of them.
        for (int i = 0; i < 120; i++) {
            ids.add("gid://shopify/Product/" + i);
        }
        Capture done = new Capture();
        ShopifyQueries.fetchProductsInBatches(ids, done);
        assertTrue(done.await().success);
        // Idling the main looper lets any late callback run, so a second completion would show up
        // in calls.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, done.calls);
        assertEquals(3, server.getRequestCount());
        for (String id : ids) {
            assertEquals("T", stored(Product.class, id).name);
        }
    }

    @Test
    public void collectionByHandleAndFewIds() throws Exception {
        answer("{\"data\":{\"collectionByHandle\":{\"id\":\"col9\",\"title\":\"Shoes\"}}}");
        Capture byHandle = new Capture();
        // fetchCollectionsList sends collectionByHandle and saves the collection as a
        // CategoryModel. A null collection fails.
        ShopifyQueries.fetchCollectionsList("shoes", byHandle);
        assertTrue(byHandle.await().success);
        assertTrue(nextQuery().startsWith("query {collectionByHandle(handle:\"shoes\"){id,handle,title,"));
        assertEquals("Shoes", stored(CategoryModel.class, "col9").name);
        answer("{\"data\":{\"collectionByHandle\":null}}");
        Capture none = new Capture();
        ShopifyQueries.fetchCollectionsList("none", none);
        assertFalse(none.await().success);

        ArrayList<String> ids = new ArrayList<>(java.util.List.of("gid://shopify/Product/a", "gid://shopify/Product/b"));
        // One-element array so the anonymous dispatcher can record the last query it answered.
        String[] asked = new String[1];
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked[0] = query(request);
                return TestSupport.json(productNodes(asked[0]));
            }
        });
        Capture few = new Capture();
        ShopifyQueries.fetchProductsInBatches(ids, few);
        assertTrue(few.await().success);
        // With two ids, the query must ask for Product fields through an inline fragment.
        assertTrue(asked[0].contains("... on Product{id,"));
        assertEquals("T", stored(Product.class, "gid://shopify/Product/b").name);
    }

    @Test
    public void showcaseRowUpdate() {
        // pendingIds starts with row1, the id of row index 1. Saving an empty product list through
        // ResultDispatcher for index 1 updates that row and empties pendingIds.
        ShopifyHelper helper = new ShopifyHelper(null);
        helper.pendingIds.add("row1");
        RealmList<Showcase> rows = new RealmList<>();
        rows.add(new Showcase());
        rows.add(new Showcase());
        rows.get(1).id = "row1";
        ShopRepository.saveProducts(new ArrayList<>(), new ResultDispatcher(helper, rows, 1, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, helper.lastUpdated);
        assertTrue(helper.pendingIds.isEmpty());
        // With the last flag true, the dispatcher updates every row, recorded as
        // ShopifyHelper.ALL_ROWS.
        new ResultDispatcher(helper, rows, 1, true).onResult(true, new Object[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShopifyHelper.ALL_ROWS, helper.lastUpdated);
    }
}
