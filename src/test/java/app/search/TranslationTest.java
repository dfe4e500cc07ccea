/*
 * Checks that TranslationUtils and the translation callbacks send the texts of products, pages,
 * blogs and categories to Weglot or LangShop in one request. The returned words are written back
 * into the same objects, in the order the texts were sent. The translate helper queues a to_words
 * answer on the mock server, runs the call, and checks the request path and the texts sent. setUp
 * turns Weglot on with an API key and source language, so each test starts with Weglot unless it
 * changes the flags. The last test feeds replies straight into the result callbacks, using
 * TranslationItem entries to pick which field of which object each word lands in.
 */
package app.search;

import static app.TestSupport.flags;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.TestSupport.Capture;
import app.TestSupport.ShopTest;
import app.callbacks.ResultCallback;
import app.models.BlogModel;
import app.models.CategoryModel;
import app.models.FastActionGroup;
import app.models.PageModel;
import app.models.Product;
import app.models.ProductVariant;
import app.models.VariantOption;
import app.models.VariantValue;
import app.tasks.ListHelper;
import app.tasks.OrderTranslationCallback;
import app.tasks.PageResultCallback;
import app.tasks.ProductTranslationCallback;
import app.tasks.TranslationListCallback;
import app.tasks.TranslationUtils;
import app.tasks.WeglotTranslator;
import app.translation.TranslationItem;

import com.google.gson.Gson;
import com.matkit.MatkitApplication;
import com.shopify.buy3.Storefront;

import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Weglot and LangShop translation of products, pages, blogs, categories and results. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest extends ShopTest {
    @Before
    public void setUp() throws Exception {
        volleyToShop();
        // Weglot with key k; the key appears as the api_key query parameter in every Weglot path
        // below.
        flags("{\"weglot\":{\"api_key\":\"k\",\"original_language\":\"en\"}}");
    }

    static JSONObject reply(String... words) throws Exception {
        // Builds a reply in the shape the translators read: the translated words under to_words,
        // in the order the texts were sent.
        return new JSONObject().put("to_words", new JSONArray(words));
    }

    /** Answers with the words, runs the call, and checks one request went with the sent texts. */
    RecordedRequest translate(Runnable call, Capture result, String path, String sent, String... words) throws Exception {
        // The answer is queued before the call so the single request it sends gets these words.
        answer(reply(words).toString());
        call.run();
        assertTrue(result.await().success);
        RecordedRequest request = server.takeRequest();
        assertEquals(path, request.getPath());
        // The request body lists the texts as objects in a "words" array, each text under "w";
        // joining them with "|" makes order and count checkable in one string.
        JSONArray items = new JSONObject(request.getBody().readUtf8()).getJSONArray("words");
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            texts.add(items.getJSONObject(i).getString("w"));
        }
        assertEquals(sent, String.join("|", texts));
        return request;
    }

    /**
     * Builds a product with at most one option and one variant holding one option value; a null
     * option gives a product with only a name and description.
     */
    static Product product(String name, String description, String option, String value) {
        Product product = new Product();
        product.name = name;
        product.description = description;
        if (option != null) {
            VariantOption opt = new VariantOption();
            opt.name = option;
            product.options.add(opt);
            ProductVariant variant = new ProductVariant();
            VariantValue val = new VariantValue();
            val.value = value;
            variant.optionValues.add(val);
            product.variants.add(variant);
        }
        return product;
    }

    static CategoryModel category(String id, String name) {
        CategoryModel category = new CategoryModel();
        category.id = id;
        category.name = name;
        return category;
    }

    @Test
    public void productsPageBlogsAndCategories() throws Exception {
        // Texts go out per product as name, description, option name, option value; the shirt's
        // null description is left out, so two products send five texts.
        List<Product> products = List.of(product("Shirt", null, "Size", "Small"), product("Hat", "Warm", null, null));
        Capture p = new Capture();
        RecordedRequest request = translate(() -> TranslationUtils.translateProducts(products, p), p,
                "/api.weglot.com/translate?api_key=k", "Shirt|Size|Small|Hat|Warm", "Hemd", "Größe", "Klein", "Hut", "Warm DE");
        // Weglot requests go out as a JSON body.
        assertTrue(request.getHeaders().values("content-type").contains("application/json"));
        // The five words come back in sent order and land on the same fields: name, option name
        // and option value, then the hat's name and description.
        assertEquals("Hemd", products.get(0).name);
        assertEquals("Größe", products.get(0).options.get(0).name);
        assertEquals("Klein", products.get(0).variants.get(0).optionValues.get(0).value);
        assertEquals("Hut", products.get(1).name);
        assertEquals("Warm DE", products.get(1).description);

        PageModel page = new PageModel();
        page.name = "About";
        page.description = "Text";
        Capture pg = new Capture();
        // A page sends its name, then its description.
        translate(() -> TranslationUtils.translatePage(page, pg), pg, "/api.weglot.com/translate?api_key=k", "About|Text", "Über", "Inhalt");
        assertEquals("Über", page.name);
        assertEquals("Inhalt", page.description);

        BlogModel one = new BlogModel(), two = new BlogModel();
        one.title = "One";
        two.title = "Two";
        two.content = "Body";
        Capture b = new Capture();
        // Blogs go in list order, title before content; the first blog has no content set and
        // sends only its title, so three texts go out.
        translate(() -> TranslationUtils.translateBlogs(List.of(one, two), b), b, "/api.weglot.com/translate?api_key=k", "One|Two|Body", "Eins", "Zwei", "Rumpf");
        assertEquals("Eins|Zwei|Rumpf", one.title + "|" + two.title + "|" + two.content);

        List<CategoryModel> categories = List.of(category("1", "Shoes"), category("2", "Hats"));
        Capture c = new Capture();
        translate(() -> TranslationUtils.translateCategories(categories, c), c, "/api.weglot.com/translate?api_key=k", "Shoes|Hats", "Schuhe", "Hüte");
        assertEquals("Schuhe|Hüte", categories.get(0).name + "|" + categories.get(1).name);
        // The callback gets the same list it was given, now holding the translated names.
        assertSame(categories, c.value(0));
    }

    @Test
    public void langShopSendsOnlyMatchedCategories() throws Exception {
        // With the LangShop flag set, the request goes to LangShop's path with a bearer token
        // instead of to Weglot.
        flags("{\"langshop\":{\"api_key\":\"lk\"}}");
        // The application's category list decides what is sent: category 2 is named Hats, category
        // 3 has an empty name, and category 1 is absent.
        MatkitApplication.instance.categoryList = List.of(new Gson().fromJson("{\"id\":\"2\",\"name\":\"Hats\"}", CategoryDto.class),
                new Gson().fromJson("{\"id\":\"3\",\"name\":\"\"}", CategoryDto.class));
        // These categories carry collection global IDs whose numeric endings are compared with the
        // ids in the category list.
        List<CategoryModel> categories = List.of(category("gid://shopify/Collection/1", "Shoes"),
                category("gid://shopify/Collection/2", "Hats"), category("gid://shopify/Collection/3", "Bags"));
        Capture c = new Capture();
        // Only Hats is sent, so the one-word answer maps back to the second category.
        RecordedRequest request = translate(() -> TranslationUtils.translateCategories(categories, c), c,
                "/api.langshop.app/translate", "Hats", "Hüte");
        assertEquals("Bearer lk", request.getHeader("Authorization"));
        // Categories that were not sent keep their names.
        assertEquals("Shoes|Hüte|Bags", categories.get(0).name + "|" + categories.get(1).name + "|" + categories.get(2).name);
    }

    @Test
    public void flagsOffOrFailedRequestGiveUntranslated() throws Exception {
        PageModel page = new PageModel();
        page.name = "About";
        // With Weglot on, a failed request still ends in success, with the page passed on
        // untranslated.
        answer((String) null);
        Capture failed = new Capture();
        TranslationUtils.translatePage(page, failed);
        assertTrue(failed.await().success);
        assertSame(page, failed.value(0));
        assertEquals("About", page.name);

        // Without translation flags, each call reports its input unchanged and sends nothing.
        flags("{}");
        List<Product> products = List.of(product("Shirt", null, null, null));
        List<BlogModel> blogs = List.of(new BlogModel());
        List<CategoryModel> categories = List.of(category("1", "Shoes"));
        Capture p = new Capture(), pg = new Capture(), b = new Capture(), c = new Capture();
        // Here the results go through the ListHelper wrappers and PageResultCallback, which hand
        // the capture the same list or page object.
        TranslationUtils.translateProducts(products, new ListHelper.ProductsResult(p, products));
        TranslationUtils.translatePage(page, new PageResultCallback(pg, page));
        TranslationUtils.translateBlogs(blogs, new ListHelper.BlogsResult(b, blogs));
        TranslationUtils.translateCategories(categories, new ListHelper.CategoriesResult(c, categories));
        assertSame(products, p.await().value(0));
        assertSame(page, pg.await().value(0));
        assertSame(blogs, b.await().value(0));
        assertSame(categories, c.await().value(0));
        // The only request in this test is the failed Weglot one.
        assertEquals(1, server.getRequestCount());
    }

    /**
     * Sets a raw field on a GraphQL response object, so orders can be built without parsing JSON.
     */
    static <T extends com.shopify.graphql.support.AbstractResponse> T obj(T o, String field, Object value) {
        o.responseData.put(field, value);
        return o;
    }

    /**
     * Builds a translation target: the type picks the object kind, the key picks the field, the
     * index picks the top-level item and subIndex the nested one.
     */
    static TranslationItem item(String type, String key, int index, int subIndex) {
        TranslationItem item = new TranslationItem();
        item.type = type;
        item.key = key;
        item.index = index;
        item.subIndex = subIndex;
        return item;
    }

    @Test
    public void resultCallbacksApplyParsedAnswer() throws Exception {
        Product product = product("Shirt", "Cotton", "Size", "Small");
        Capture p = new Capture();
        // productItems lists the product's texts as name, description, option name and option
        // value, so the four words land on those fields in that order.
        new ProductTranslationCallback(WeglotTranslator.productItems(product, 0), product, p).onResult(true, reply("Hemd", "Baumwolle", "Größe", "Klein"));
        assertEquals("Hemd|Baumwolle|Größe|Klein", product.name + "|" + product.description + "|" + product.options.get(0).name + "|" + product.variants.get(0).optionValues.get(0).value);
        assertSame(product, p.value(0));

        FastActionGroup group = new FastActionGroup();
        group.name = "Bundle";
        Capture g = new Capture();
        // The generic ResultCallback takes the reply wrapped in an Object array and writes its one
        // word to the group's name.
        new ResultCallback(WeglotTranslator.productItems(group, 0), group, g).onResult(true, new Object[] {reply("Paket")});
        assertEquals("Paket", group.name);
        assertSame(group, g.value(0));

        Storefront.ProductVariant variant = new Storefront.ProductVariant();
        Storefront.OrderLineItem line = obj(new Storefront.OrderLineItem(), "variant", variant);
        // Two line items: the first has no variant and the second carries one; subIndex 1 picks
        // the second.
        Storefront.OrderLineItemConnection lines = obj(new Storefront.OrderLineItemConnection(), "edges", List.of(obj(new Storefront.OrderLineItemEdge(), "node", new Storefront.OrderLineItem()), obj(new Storefront.OrderLineItemEdge(), "node", line)));
        List<Object> orders = List.of(obj(new Storefront.OrderEdge(), "node", obj(new Storefront.Order(), "lineItems", lines)));
        Capture o = new Capture();
        new OrderTranslationCallback(new ArrayList<>(List.of(item("order", "keyName", 0, 1), item("order", "keyVariantType", 0, 1))), orders, o)
                .onResult(true, reply("Titel", "Variante"));
        assertEquals("Titel", line.get("title"));
        assertEquals("Variante", variant.get("title"));
        assertSame(orders, o.value(0));

        List<CategoryModel> menu = List.of(category("1", "Home"), category("2", "Sale"));
        Capture m = new Capture();
        // Index 1 picks the second menu entry; entry 0 keeps its name.
        new TranslationListCallback(new ArrayList<>(List.of(item("menu", "keyName", 1, 0))), menu, m).onResult(true, reply("Angebote"));
        assertEquals("Home|Angebote", menu.get(0).name + "|" + menu.get(1).name);
        assertTrue(m.success);
        // The first line item was never a target, so it has no title set.
        assertNull(((Storefront.OrderLineItem) lines.getEdges().get(0).getNode()).get("title"));
    }
}
