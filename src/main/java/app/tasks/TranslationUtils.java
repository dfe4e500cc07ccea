/*
 * Provides entry points that translate products, a page, blogs and categories. Each one checks
 * FeatureFlags in the same order: isLangShopEnabled first, then isWeglotEnabled, otherwise it
 * tells the listener false. On the isWeglotEnabled path, the text is collected as TranslationItem
 * objects tagged with a type, key and index, sent with WeglotTranslator.sendWeglotRequest, and
 * applied by the matching callback in this package. The index in each item lets the callback find
 * the model to write back into.
 */
package app.tasks;

import android.text.TextUtils;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;

import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ResultListener;
import app.models.BlogModel;
import app.models.CategoryModel;
import model.FeatureFlags;
import app.models.PageModel;
import app.models.Product;
import app.translation.TranslationItem;

public class TranslationUtils {

    /**
     * Both the isLangShopEnabled branch and the no-flag branch end in onResult(false), so the
     * listener must be a ListHelper.ProductsResult or the cast throws ClassCastException.
     */
    public static void translateProducts(List<Product> products, ResultListener resultListener) {
        if (FeatureFlags.isLangShopEnabled()) {
            ((ListHelper.ProductsResult) resultListener).onResult(false);
        } else if (FeatureFlags.isWeglotEnabled()) {
            ArrayList<TranslationItem> translationItems = new ArrayList<>();
            for (int i = 0; i < products.size(); i++) {
                // Product i's items are built with i as their index, so they point back at
                // products.get(i).
                translationItems.addAll(WeglotTranslator.productItems(products.get(i), i));
            }
            // The callback gets the same items list that was sent, because parseWordTranslations
            // needs it to match the response.
            WeglotTranslator.sendWeglotRequest(WeglotTranslator.buildTranslateUrl(), translationItems, new ItemsBatchCallback(translationItems, products, resultListener));
        } else {
            ((ListHelper.ProductsResult) resultListener).onResult(false);
        }
    }

    public static void translatePage(PageModel pageModel, ResultListener resultListener) {
        // On both non-translating branches the listener must be a PageResultCallback, because it
        // is cast before onResult(false).
        if (FeatureFlags.isLangShopEnabled()) {
            ((PageResultCallback) resultListener).onResult(false);
        } else if (FeatureFlags.isWeglotEnabled()) {
            ArrayList<TranslationItem> translationItems = new ArrayList<>();
            // TextUtils.isEmpty skips both null and "". A page with neither a name nor a
            // description therefore sends an empty item list. Index is always 0 because there is
            // one page.
            if (!TextUtils.isEmpty(pageModel.getName())) {
                TranslationItem translationItem = new TranslationItem();
                translationItem.index = 0;
                translationItem.key = "keyName";
                translationItem.type = "page";
                translationItem.text = pageModel.getName();
                translationItems.add(translationItem);
            }
            if (!TextUtils.isEmpty(pageModel.getDescription())) {
                TranslationItem translationItem2 = new TranslationItem();
                translationItem2.index = 0;
                translationItem2.key = "keyDesc";
                translationItem2.type = "page";
                translationItem2.text = pageModel.getDescription();
                translationItems.add(translationItem2);
            }
            // PageTranslationCallback writes into this same pageModel, so the caller's object is
            // translated in place.
            WeglotTranslator.sendWeglotRequest(WeglotTranslator.buildTranslateUrl(), translationItems, new PageTranslationCallback(translationItems, pageModel, resultListener));
        } else {
            ((PageResultCallback) resultListener).onResult(false);
        }
    }

    public static void translateBlogs(List<BlogModel> blogs, ResultListener resultListener) {
        if (FeatureFlags.isLangShopEnabled()) {
            ((ListHelper.BlogsResult) resultListener).onResult(false);
        } else if (FeatureFlags.isWeglotEnabled()) {
            ArrayList<TranslationItem> translationItems = new ArrayList<>();
            for (int i = 0; i < blogs.size(); i++) {
                BlogModel blogModel = blogs.get(i);
                // Each blog's items are gathered in blogItems, name before description, and then
                // appended. For example, blogs A (name, description) and B (description only) give
                // (0, keyName), (0, keyDesc), (1, keyDesc).
                ArrayList blogItems = new ArrayList();
                if (!TextUtils.isEmpty(blogModel.getName())) {
                    TranslationItem translationItem = new TranslationItem();
                    translationItem.index = i;
                    translationItem.key = "keyName";
                    translationItem.type = "blog";
                    translationItem.text = blogModel.getName();
                    blogItems.add(translationItem);
                }
                if (!TextUtils.isEmpty(blogModel.getDescription())) {
                    TranslationItem translationItem2 = new TranslationItem();
                    translationItem2.index = i;
                    translationItem2.key = "keyDesc";
                    translationItem2.type = "blog";
                    translationItem2.text = blogModel.getDescription();
                    blogItems.add(translationItem2);
                }
                translationItems.addAll(blogItems);
            }
            // BlogTranslationCallback uses each item's index to write back into blogs.get(index).
            WeglotTranslator.sendWeglotRequest(WeglotTranslator.buildTranslateUrl(), translationItems, new BlogTranslationCallback(translationItems, blogs, resultListener));
        } else {
            ((ListHelper.BlogsResult) resultListener).onResult(false);
        }
    }

    public static void translateCategories(List<CategoryModel> categories, ResultListener resultListener) {
        if (FeatureFlags.isLangShopEnabled()) {
            // The time is read before the request is built and is handed to
            // CollectionTranslateCallback.
            long currentTimeMillis = System.currentTimeMillis();
            // With no DTO list, or an empty one, the listener gets false and nothing is sent.
            if (MatkitApplication.instance.categoryList == null || MatkitApplication.instance.categoryList.size() <= 0) {
                ((ListHelper.CategoriesResult) resultListener).onResult(false);
                return;
            }
            ArrayList<CategoryModel> matchedCategories = new ArrayList<>();
            for (CategoryModel categoryModel : categories) {
                for (CategoryDto categoryDto : MatkitApplication.instance.categoryList) {
                    // A category is kept only if a DTO with a non-empty getName() has the same id after
                    // AppUtils.normalize on both sides. break keeps each category once even when
                    // several DTOs match.
                    if (categoryDto.getName() != null && !TextUtils.isEmpty(categoryDto.getName().toString()) && AppUtils.normalize(categoryDto.getId()).equals(AppUtils.normalize(categoryModel.getId()))) {
                        // On this branch only categories matched here are translated; the rest are
                        // dropped from the request.
                        matchedCategories.add(categoryModel);
                        break;
                    }
                }
            }
            // Items are built from matchedCategories only, so a category without a matching DTO
            // contributes nothing to the request.
            ArrayList<TranslationItem> arrayListCollectionItems = WeglotTranslator.collectionItems(matchedCategories);
            // This branch uses sendAuthorizedTranslation and passes both the matched list and the
            // full categories list to its callback.
            WeglotTranslator.sendAuthorizedTranslation("https://api.langshop.app/translate", arrayListCollectionItems, new CollectionTranslateCallback(arrayListCollectionItems, matchedCategories, categories, currentTimeMillis, resultListener));
        } else if (FeatureFlags.isWeglotEnabled()) {
            // On the isWeglotEnabled branch every category is sent, with no DTO filtering.
            ArrayList<TranslationItem> arrayListCollectionItems2 = WeglotTranslator.collectionItems(categories);
            WeglotTranslator.sendWeglotRequest(WeglotTranslator.buildTranslateUrl(), arrayListCollectionItems2, new ListLocaleCallback(arrayListCollectionItems2, categories, resultListener));
        } else {
            ((ListHelper.CategoriesResult) resultListener).onResult(false);
        }
    }
}
