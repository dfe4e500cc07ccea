/*
 * Tests blog, article and page lookups by handle, and the forwarding of stored articles, using
 * answers from the test server and records in the default Realm. Articles are parsed into
 * BlogModel and saved through ShopRepository before the callback gets them. Pages become
 * PageModel, whose description is run through a translation answer when the flags enable it.
 */
package app.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.TestSupport;
import app.TestSupport.Capture;
import app.TestSupport.ShopTest;
import app.callbacks.CallbackForwarder;
import app.callbacks.ShopifyQueries;
import app.callbacks.ShopifyQueryHandler;
import app.models.BlogModel;
import app.models.PageModel;
import app.tasks.ShopRepository;

import com.matkit.MatkitApplication;
import com.shopify.buy3.Storefront;

import io.realm.RealmList;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Blog and article by handle, page by handle, blog articles. */
@RunWith(RobolectricTestRunner.class)
public class StoreBlogTest extends ShopTest {
    @Test
    public void blogAndArticleByHandle() throws Exception {
        // fetchResourceById asks only for the blog's id and title and reports them as two values.
        assertEquals(List.of("b1", "News"), call(c -> ShopifyQueries.fetchResourceById("news", c),
                "{'data':{'blogByHandle':{'id':'b1','title':'News'}}}").values);
        assertEquals("query {blogByHandle(handle:\"news\"){id,title}}", nextQuery());
        answer("{\"data\":{\"blogByHandle\":{\"id\":\"b1\",\"title\":\"News\",\"articleByHandle\":{\"id\":\"a1\","
                + "\"authorV2\":{\"name\":\"Ann\"},\"title\":\"Hi\",\"content\":\"c\",\"contentHtml\":\"<p>c</p>\","
                + "\"blog\":{\"id\":\"b1\",\"title\":\"News\"},\"tags\":[\"x\",\"y\"]}}}}");
        Capture article = new Capture();
        // fetchPageByKeys takes the blog handle, then the article handle. The author and tags are
        // copied into the saved BlogModel, which the Realm then holds.
        ShopifyQueries.fetchPageByKeys("news", "hi", article);
        BlogModel saved = (BlogModel) article.await().value(0);
        assertEquals("Ann", saved.authorName);
        assertEquals(2, saved.tags.size());
        assertTrue(ShopRepository.findAll(io.realm.Realm.getDefaultInstance()).contains(saved));
        assertTrue(nextQuery().contains("blogByHandle(handle:\"news\"){id,title,articleByHandle(handle:\"hi\"){id,"));
        // A null article fails the lookup.
        assertFalse(call(c -> ShopifyQueries.fetchPageByKeys("news", "gone", c),
                "{'data':{'blogByHandle':{'id':'b1','title':'News','articleByHandle':null}}}").success);
    }

    @Test
    public void pageByHandle() {
        // The page query is built by hand so ShopifyQueryHandler with 1 is tested alone. The body
        // becomes the description, and a null page fails.
        Storefront.QueryRootQuery query = Storefront.query(List.of(), q -> q.startField("page")._queryBuilder.append("(handle:\"about\"){id,title,body}"));
        Consumer<Capture> start = c -> MatkitApplication.instance.getShopifyClient().query(query).enqueue(new ShopifyQueryHandler(c, 1));
        String page = "{'data':{'page':{'id':'pg1','title':'About','body':'Us'}}}";
        assertEquals("Us", ((PageModel) call(start, page).value(0)).description);
        assertFalse(call(start, "{'data':{'page':null}}").success);
        // After translation flags are set, a third answer with translated words changes the
        // description to Wir, the second word in that answer.
        volleyToShop();
        TestSupport.flags("{\"weglot\":{\"api_key\":\"k\",\"original_language\":\"en\"}}");
        assertEquals("Wir", ((PageModel) call(start, page, "{'to_words':['Über','Wir']}").value(0)).description);
    }

    @Test
    public void articlesReportedOnceStored() {
        RealmList<BlogModel> articles = new RealmList<>();
        BlogModel one = new BlogModel();
        one.id = "a9";
        articles.add(one);
        Capture saved = new Capture();
        // CallbackForwarder reports the saved list followed by the two values it was built with. A
        // false result is forwarded as a failure.
        ShopRepository.saveArticles(articles, new CallbackForwarder(saved, "cur", true, null, null));
        assertEquals(List.of(articles, "cur", true), saved.await().values);
        Capture failed = new Capture();
        new CallbackForwarder(failed, "cur", true, null, null).onResult(false, new Object[0]);
        assertFalse(failed.await().success);
    }
}
