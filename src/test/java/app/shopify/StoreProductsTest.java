/*
 * Tests the product loading paths against a mocked Storefront server. Each test queues JSON
 * answers with answer(), then starts a query, handler or ShopifyHelper call. It waits on a Capture
 * for the success flag and values the callback passed on. The tests rely on answers being served
 * in the order they are queued, so the order of answer() calls must match the order the requests
 * go out. nextQuery() reads back the GraphQL text that was sent, and the first test reads the
 * saved products from the default Realm.
 */
package app.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.TestSupport.Capture;
import app.TestSupport.ShopTest;
import app.callbacks.ProductBatchLoadHandler;
import app.callbacks.CollectionNodeQuery;
import app.callbacks.MainThreadInvoker;
import app.callbacks.ProductFetchCallback;
import app.callbacks.ProductRecommendationsHandler;
import app.callbacks.ShopifyHelper;
import app.callbacks.ShopifyQueries;
import app.models.Product;

import com.matkit.MatkitApplication;
import com.shopify.buy3.Storefront;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import models.FilterModel;
import nodedefs.ProductNodesDefinition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Products by ids, recommendations, product pages. */
@RunWith(RobolectricTestRunner.class)
public class StoreProductsTest extends ShopTest {
    /**
     * Builds a minimal Product JSON object with empty tags, options and variant edges; the title
     * is "T" plus the id, so product("p1") has title "Tp1".
     */
    static String product(String id) {
        return "{\"__typename\":\"Product\",\"id\":\"" + id + "\",\"title\":\"T" + id + "\",\"tags\":[],"
                + "\"options\":[],\"variants\":{\"edges\":[]}}";
    }

    /**
     * Builds a root query asking for the given ids as nodes with ProductNodesDefinition's
     * selection; the handlers below get this query object along with the client call.
     */
    static Storefront.QueryRootQuery nodesQuery(List<String> ids) {
        return Storefront.query(List.of(), q -> q.nodes(ids, ProductNodesDefinition.INSTANCE));
    }

    @Test
    public void productsByIds() throws Exception {
        // Both products come in one nodes answer, so the first value of the result is a list of
        // two parsed products.
        answer("{\"data\":{\"nodes\":[" + product("p1") + "," + product("p2") + "]}}");
        Capture result = new Capture();
        ShopifyQueries.fetchProductsByIds(new ArrayList<>(List.of("p1", "p2")), result);
        assertTrue(result.await().success);
        assertEquals(2, ((List<?>) result.value(0)).size());
        // The query text is read only after the callback has finished, from what the client
        // actually sent.
        assertTrue(nextQuery().startsWith("query {nodes(ids:[\"p1\",\"p2\"]){__typename,... on Product{id,"));
        // ProductBatchLoadHandler → ProductBatchResultTask: one batch of a shared count of one.
        answer("{\"data\":{\"nodes\":[" + product("p3") + "]}}");
        Capture batch = new Capture();
        Storefront.QueryRootQuery query = nodesQuery(List.of("p3"));
        // A fresh AtomicInteger starts at zero and the expected count is 1, so the single answer
        // queued above is all the handler receives.
        MatkitApplication.instance.getShopifyClient().query(query)
                .enqueue(new ProductBatchLoadHandler(query, new AtomicInteger(), 1, batch));
        assertTrue(batch.await().success);
        // MainThreadInvoker → ProductResultSaveTask: by handle (mode 0), by id (mode 1), by ids; errors fail.
        answer("{\"data\":{\"product\":" + product("p4") + "}}");
        // All three answers are queued before the loop and are taken in order: mode 0 gets the
        // product answer, mode 1 the node answer, mode 2 the errors answer.
        answer("{\"data\":{\"node\":" + product("p5") + "}}");
        answer("{\"errors\":[{\"message\":\"bad\"}],\"data\":null}");
        for (int mode = 0; mode < 3; mode++) {
            Capture one = new Capture();
            MatkitApplication.instance.getShopifyClient().query(query).enqueue(new MainThreadInvoker(query, one, mode));
            // mode < 2 is true for modes 0 and 1, so only the third call, which gets the errors
            // answer, is expected to fail.
            assertEquals(mode < 2, one.await().success);
        }
        List<String> stored = new ArrayList<>();
        // Collects the id of every Product in the default Realm instance; containsAll below allows
        // extra rows such as p3.
        for (Product p : new io.realm.RealmQuery<>(io.realm.Realm.getDefaultInstance(), Product.class).findAll()) {
            stored.add(p.id);
        }
        assertTrue(stored.containsAll(List.of("p1", "p2", "p4", "p5")));
    }

    @Test
    public void recommendationsSkipDesignProducts() {
        // r2 has its tags array swapped for a description holding the design tag, so only r1 is
        // kept and the saved list has size 1.
        answer("{\"data\":{\"productRecommendations\":[" + product("r1") + ","
                + product("r2").replace("\"tags\":[]", "\"description\":\"zakeke-design-tag\"") + "]}}");
        // The second answer has no recommendations, and the handler reports failure for it.
        answer("{\"data\":{\"productRecommendations\":[]}}");
        answer("{\"data\":{\"productRecommendations\":[" + product("r3") + "]}}");
        // The recommendations field and its productId argument are appended to the query builder
        // as raw text.
        Storefront.QueryRootQuery query = Storefront.query(List.of(), q -> q.startField("productRecommendations")._queryBuilder.append("(productId:\"p1\"){id,title,tags}"));
        Capture saved = new Capture();
        MatkitApplication.instance.getShopifyClient().query(query).enqueue(new ProductRecommendationsHandler(query, saved));
        assertTrue(saved.await().success);
        assertEquals(1, ((List<?>) saved.value(0)).size());
        Capture empty = new Capture();
        MatkitApplication.instance.getShopifyClient().query(query).enqueue(new ProductRecommendationsHandler(query, empty));
        assertFalse(empty.await().success);
        Capture posted = new Capture();
        MatkitApplication.instance.getShopifyClient().query(query).enqueue(new ProductRecommendationsHandler(posted, query));
        assertEquals("r3", ((Product) ((List<?>) posted.await().value(0)).get(0)).id);
    }

    /**
     * Builds a connection page under the given key with one edge, cursor "c" plus the id, and the
     * hasNextPage flag; page("\"products\":", "a", true) gives cursor "ca" and a next page.
     */
    static String page(String key, String id, boolean next) {
        return "{\"data\":{" + key + "{\"edges\":[{\"cursor\":\"c" + id + "\",\"node\":" + product(id)
                + "}],\"pageInfo\":{\"hasNextPage\":" + next + "}}}}";
    }

    @Test
    public void pagesAreAppendedUntilTheLastPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Storefront.QueryRootQuery node = Storefront.query(List.of(), new CollectionNodeQuery("col", 5, "cd", true, Storefront.ProductCollectionSortKeys.PRICE));
        // When the key opens a node object, one more closing brace is needed, so the trailing
        // "}}}}" becomes "}}}}}".
        answer(page("\"node\":{\"__typename\":\"Collection\",\"id\":\"col\",\"products\":", "f", false).replace("}}}}", "}}}}}"));
        Capture byNode = new Capture();
        MatkitApplication.instance.getShopifyClient().query(node)
                .enqueue(new ProductFetchCallback(node, byNode, activity, new RealmList(), "col", new FilterModel()));
        // Values 1 to 3 hold the last cursor, a count that matches the pages loaded, and the last
        // hasNextPage: here "cf", 1, false.
        assertEquals(List.of("cf", 1, false), byNode.await().values.subList(1, 4));
        assertTrue(nextQuery().contains("node(id:\"col\"){__typename,... on Collection{id,products(first:5,after:\"cd\",reverse:true,sortKey:PRICE){"));
        // The first page reports a next page, so fetchProducts sends a second request after "ca";
        // the second page reports none, giving two products and last cursor "cb".
        answer(page("\"products\":", "a", true));
        answer(page("\"products\":", "b", false));
        Capture all = new Capture();
        ShopifyHelper.fetchProducts(activity, null, new FilterModel(), all, new RealmList());
        assertEquals(2, ((List<?>) all.await().value(0)).size());
        assertEquals(List.of("cb", 2, false), all.values.subList(1, 4));
        // The first request asks for 20 products, and the second continues after the first page's
        // cursor.
        assertTrue(nextQuery().contains("products(first:20"));
        assertTrue(nextQuery().contains("after:\"ca\""));
        // The same two-page sequence, but answered through the collection node, since
        // fetchCollectionProducts reads products under node.
        answer(page("\"node\":{\"__typename\":\"Collection\",\"id\":\"col\",\"products\":", "c", true).replace("}}}}", "}}}}}"));
        answer(page("\"node\":{\"__typename\":\"Collection\",\"id\":\"col\",\"products\":", "d", false).replace("}}}}", "}}}}}"));
        Capture collection = new Capture();
        ShopifyHelper.fetchCollectionProducts(activity, null, "col", collection, new FilterModel(), new RealmList());
        assertEquals(List.of("cd", 2, false), collection.await().values.subList(1, 4));
        // The category path gets a single page with one product and no next page.
        answer(page("\"products\":", "e", false));
        Capture category = new Capture();
        ShopifyHelper.fetchCategoryProducts(activity, "tag:x", "col", new ArrayList(), null, new FilterModel(), category, new RealmList());
        assertEquals(1, ((List<?>) category.await().value(0)).size());
        answer("{\"errors\":[{\"message\":\"bad\"}],\"data\":null}");
        Capture failed = new Capture();
        ShopifyHelper.fetchProducts(activity, null, new FilterModel(), failed, new RealmList());
        // On an errors answer fetchProducts still calls back, with null as its first value.
        assertEquals(null, failed.await().value(0));
    }
}
