/*
 * Tests ConfigLoader.loadShopifyCollections. It pages through collections 250 at a time,
 * continuing from the last edge's cursor. Only after the page without a next page does it save
 * every collection as a CategoryModel and report once. A name in categoryList with the same id
 * wins over the collection title, as collection 73 shows. An errors answer makes the load report
 * failure.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.TestSupport;
import app.TestSupport.Capture;
import app.TestSupport.ShopTest;
import app.callbacks.ConfigLoader;
import app.models.CategoryModel;

import com.matkit.MatkitApplication;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every page of collections is loaded, then the whole list is saved once. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsLoadTest extends ShopTest {

    static String page(boolean next, int... ids) {
        StringBuilder edges = new StringBuilder();
        for (int id : ids) {
            // The comma goes before every edge but the first, since the builder is empty only for
            // the first one.
            edges.append(edges.length() > 0 ? "," : "").append("{\"cursor\":\"cur").append(id)
                    .append("\",\"node\":{\"id\":\"gid://shopify/Collection/").append(id).append("\",\"title\":\"T").append(id).append("\"}}");
        }
        return "{\"data\":{\"collections\":{\"edges\":[" + edges + "],\"pageInfo\":{\"hasNextPage\":" + next + "}}}}";
    }

    @Test
    public void allPagesAreLoadedThenSavedOnce() throws Exception {
        answer(page(true, 71, 72));
        MatkitApplication.instance.categoryList = new com.google.gson.Gson().fromJson(
                "[{\"id\":\"gid://shopify/Collection/73\",\"name\":\"Sale\"}]",
                new com.google.gson.reflect.TypeToken<java.util.List<io.swagger.client.model.CategoryDto>>() { }.getType());
        Capture done = new Capture();
        ArrayList collections = new ArrayList();
        ConfigLoader.loadShopifyCollections(MatkitApplication.instance, null, done, collections);
        // The first request has no after argument, and the second continues from the first page's
        // last cursor.
        assertFalse(TestSupport.query(server.takeRequest(10, TimeUnit.SECONDS)).contains("after:"));
        assertTrue(TestSupport.query(server.takeRequest(10, TimeUnit.SECONDS)).contains("collections(first:250,after:\"cur72\")"));
        // While the second page is still unanswered nothing is saved, so collection 71 is absent
        // even though its page has arrived.
        assertNull(TestSupport.stored(CategoryModel.class, "gid://shopify/Collection/71"));
        // The last page is queued only after the second request is seen; its hasNextPage false
        // ends the paging.
        answer(page(false, 73));
        assertTrue(done.await().success);
        // The callback was reached once for the whole load, not once per page.
        assertEquals(1, done.calls);
        // Three collections from the two pages were added to the list passed in.
        assertEquals(3, collections.size());
        assertEquals("T71", TestSupport.stored(CategoryModel.class, "gid://shopify/Collection/71").name);
        assertEquals("Sale", TestSupport.stored(CategoryModel.class, "gid://shopify/Collection/73").name);
    }

    @Test
    public void flaggedAnswerFails() {
        // An error payload with null data makes the load call back with failure.
        answer("{'errors':[{'message':'Throttled'}],'data':null}");
        Capture done = new Capture();
        ConfigLoader.loadShopifyCollections(MatkitApplication.instance, null, done, new ArrayList());
        assertFalse(done.await().success);
    }
}
