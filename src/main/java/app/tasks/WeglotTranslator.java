package app.tasks;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import database.RealmHelper;

import helpers.MapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.JsonPostRequest;
import app.callbacks.ResultListener;
import app.callbacks.SearchApi;
import app.callbacks.SearchResponseListener;
import app.models.CategoryModel;
import app.models.Product;
import app.models.ProductVariant;
import app.models.VariantOption;
import app.models.VariantValue;
import app.translation.TranslationItem;
import model.FeatureFlags;

/**
 * Builds translation items, sends them to Weglot (or LangShop) on the search queue and writes the
 * reply back. The request carries the items' texts in order; the reply's "to_words" holds their
 * translations in the same order.
 */
public class WeglotTranslator {

    /** Listener code outside the search codes, so failures are logged as "Weglot". */
    static final int TRANSLATE = 4;

    /** Content goes through translation only when Weglot is set up. */
    public static boolean isEnabled() {
        return FeatureFlags.isWeglotEnabled();
    }

    public static String buildTranslateUrl() {
        return "https://api.weglot.com/translate?api_key=" + FeatureFlags.getIntegrationSetting("weglot", "api_key");
    }

    /** Name, description, option names and variant option values of one product, all tagged index. */
    public static ArrayList<TranslationItem> productItems(Product product, int index) {
        ArrayList<TranslationItem> items = new ArrayList<>();
        add(items, "product", index, "keyName", 0, 0, product.getName());
        add(items, "product", index, "keyDesc", 0, 0, product.getDescription());
        List options = product.getOptions();
        for (int j = 0; j < options.size(); j++) {
            add(items, "product", index, "keyVariantType", j, 0, ((VariantOption) options.get(j)).getName());
        }
        List variants = product.getVariants();
        for (int j = 0; j < variants.size(); j++) {
            List values = ((ProductVariant) variants.get(j)).getOptionValues();
            for (int k = 0; k < values.size(); k++) {
                add(items, "product", index, "keyVariantInfo", j, k, ((VariantValue) values.get(k)).getValue());
            }
        }
        return items;
    }

    /** The names of the categories, each tagged with its position in the list given. */
    public static ArrayList<TranslationItem> collectionItems(List<CategoryModel> categories) {
        ArrayList<TranslationItem> items = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            add(items, "collection", i, "keyName", 0, 0, categories.get(i).getName());
        }
        return items;
    }

    /** Empty texts are left out, as TranslationUtils does for pages and blogs. */
    static void add(ArrayList<TranslationItem> items, String type, int index, String key, int subIndex, int valueIndex, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TranslationItem item = new TranslationItem();
        item.type = type;
        item.index = index;
        item.key = key;
        item.subIndex = subIndex;
        item.valueIndex = valueIndex;
        item.text = text;
        items.add(item);
    }

    /**
     * POSTs the items (even none) from the shop's language to the device language. The callback
     * hears (true, reply JSONObject) or (false).
     */
    public static void sendWeglotRequest(String url, ArrayList<TranslationItem> items, ResultListener callback) {
        SearchApi.getRequestQueue().add(new JsonPostRequest(Request.Method.POST, url, body(items),
                new SearchResponseListener(callback, "translate", TRANSLATE), new SearchResponseListener("translate", callback, TRANSLATE)));
    }

    /** As sendWeglotRequest, to LangShop, with the LangShop key as bearer authorization. */
    public static void sendAuthorizedTranslation(String url, ArrayList<TranslationItem> items, ResultListener callback) {
        String auth = "Bearer " + FeatureFlags.getIntegrationSetting("langshop", "api_key");
        SearchApi.getRequestQueue().add(new JsonObjectRequest(Request.Method.POST, url, body(items),
                new SearchResponseListener(callback, "langshopTranslate", TRANSLATE), new SearchResponseListener("langshopTranslate", callback, TRANSLATE)) {
            @Override
            public Map<String, String> getHeaders() {
                return MapUtils.mapOf("content-type", "application/json", "Authorization", auth);
            }
        });
    }

    static JSONObject body(ArrayList<TranslationItem> items) {
        JSONObject body = new JSONObject();
        try {
            JSONArray words = new JSONArray();
            for (TranslationItem item : items) {
                words.put(new JSONObject().put("w", item.text).put("t", 1));
            }
            body.put("l_from", FeatureFlags.getIntegrationSetting("weglot", "original_language"));
            body.put("l_to", Locale.getDefault().getLanguage());
            body.put("request_url", "https://" + RealmHelper.getShopConfig(io.realm.Realm.getDefaultInstance()).getShopDomain());
            body.put("words", words);
        } catch (JSONException e) {
            // put only throws for non-finite numbers, which are never sent.
        }
        return body;
    }

    /**
     * Sets each sent item's translation from the reply's "to_words" at the same position and
     * returns the items that got one. Never throws for a malformed reply.
     */
    public static ArrayList<TranslationItem> parseWordTranslations(JSONObject response, ArrayList items) {
        ArrayList<TranslationItem> parsed = new ArrayList<>();
        JSONArray words = response.optJSONArray("to_words");
        for (int i = 0; words != null && i < words.length() && i < items.size(); i++) {
            Object word = words.opt(i);
            if (word instanceof String && !((String) word).isEmpty()) {
                TranslationItem item = (TranslationItem) items.get(i);
                item.translation = (String) word;
                parsed.add(item);
            }
        }
        return parsed;
    }

    public static void applyTranslations(Product product, ArrayList<TranslationItem> items) {
        for (TranslationItem item : items) {
            applyTranslation(product, item);
        }
    }

    /** The product rules of ProductTranslationCallback; items of other types are skipped. */
    public static void applyTranslation(Product product, TranslationItem item) {
        if (!"product".equals(item.type)) {
            return;
        }
        if (item.key.equals("keyName")) {
            product.setName(item.translation);
        } else if (item.key.equals("keyDesc")) {
            product.setDescription(item.translation);
        } else if (item.key.equals("keyVariantType")) {
            product.getOptions().get(item.subIndex).setName(item.translation);
        } else if (item.key.equals("keyVariantInfo")) {
            product.getVariants().get(item.subIndex).getOptionValues().get(item.valueIndex).setValue(item.translation);
        }
    }

    /** Category names, in place, by item index. */
    public static void applyCollectionTranslations(List categories, ArrayList<TranslationItem> items) {
        applyNames(categories, items, "collection");
    }

    /** Menu entries are categories too; their items carry type "menu". */
    public static void applyMenuTranslations(List menuEntries, ArrayList<TranslationItem> items) {
        applyNames(menuEntries, items, "menu");
    }

    static void applyNames(List categories, ArrayList<TranslationItem> items, String type) {
        for (TranslationItem item : items) {
            if (type.equals(item.type) && "keyName".equals(item.key)) {
                ((CategoryModel) categories.get(item.index)).setName(item.translation);
            }
        }
    }
}
