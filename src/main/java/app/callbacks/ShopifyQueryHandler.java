/*
 * Acts as the completion function for two Shopify queries, chosen by mode. Mode 0 expects a blog
 * looked up by handle with its articleByHandle field, and any other mode expects a page field. A
 * found article is copied into a BlogModel, saved through ShopRepository and finished by an
 * ArticleSavedListener. A found page is mapped by ProductMapper and delivered through a
 * CallbackAdapter, either through TranslationUtils when WeglotTranslator is enabled or by a
 * PageResultTask posted to the main thread. Every missing piece of data and every non-Success
 * result reports false.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import kotlin.Unit;

import data.PageResultTask;
import app.tasks.ProductMapper;
import app.tasks.ShopRepository;
import app.tasks.PageResultCallback;
import app.tasks.TranslationUtils;
import app.tasks.WeglotTranslator;

import kotlin.jvm.functions.Function1;

import listeners.ArticleSavedListener;

import app.models.BlogModel;
import models.BlogReference;
import app.models.PageModel;
import models.TagModel;

/**
 * Converts a successful Shopify {@link com.shopify.buy3.GraphCallResult} into a model and
 * forwards the result to an {@link AsyncCallback}.
 * <p>
 * Mode 0 handles an article looked up by handle, any other mode handles a page.
 * </p>
 */
public final class ShopifyQueryHandler implements Function1 {

    public final int mode;
    public final AsyncCallback callback;

    public ShopifyQueryHandler(AsyncCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object result) {
        switch (mode) {
            case 0: {
                AsyncCallback callback = this.callback;
                com.shopify.buy3.GraphCallResult response = (com.shopify.buy3.GraphCallResult) result;
                if (response instanceof com.shopify.buy3.GraphCallResult.Success) {
                    com.shopify.buy3.GraphCallResult.Success success = (com.shopify.buy3.GraphCallResult.Success) response;

                    // getBlogByHandle() has to be present before "articleByHandle" can be read from it.
                    if (success.response.data == null ||
                            ((com.shopify.buy3.Storefront.QueryRoot) success.response.data).getBlogByHandle() == null) {

                        // No blog found in the response
                        callback.onComplete(false);

                    } else {
                        // A null articleByHandle leaves resultBlog null, and that is reported
                        // below as false.
                        com.shopify.buy3.Storefront.Article rawArticle = (com.shopify.buy3.Storefront.Article)
                                ((com.shopify.buy3.Storefront.QueryRoot) success.response.data)
                                .getBlogByHandle()
                                .get("articleByHandle");

                        BlogModel resultBlog;
                        if (rawArticle == null) {
                            resultBlog = null;
                        } else {
                            resultBlog = new BlogModel();
                            // The id is always copied. Author name, title, content and contentHtml
                            // are copied only when non-empty, so null or empty values leave the
                            // BlogModel's defaults in place.
                            resultBlog.id = rawArticle.getId().id;
                            if (rawArticle.getAuthorV2() != null && !TextUtils.isEmpty(rawArticle.getAuthorV2().getName())) {
                                resultBlog.authorName = rawArticle.getAuthorV2().getName();
                            }
                            if (!TextUtils.isEmpty(rawArticle.getTitle())) {
                                resultBlog.title = rawArticle.getTitle();
                            }
                            if (!TextUtils.isEmpty(rawArticle.getContent())) {
                                resultBlog.content = rawArticle.getContent();
                            }
                            if (!TextUtils.isEmpty(rawArticle.getContentHtml())) {
                                resultBlog.contentHtml = rawArticle.getContentHtml();
                            }
                            if (rawArticle.getBlog() != null) {
                                // Only the id and title of the parent blog are kept, in a separate
                                // BlogReference.
                                BlogReference blog = new BlogReference();
                                blog.id = rawArticle.getBlog().getId().id;
                                blog.title = rawArticle.getBlog().getTitle();
                                resultBlog.blog = blog;
                            }
                            if (rawArticle.getTags() != null) {
                                // Each tag string becomes its own TagModel. A null tag list leaves
                                // resultBlog.tags unset, while an empty one sets an empty list.
                                io.realm.RealmList<TagModel> tags = new io.realm.RealmList<>();
                                for (String tag : rawArticle.getTags()) {
                                    TagModel tagModel = new TagModel();
                                    tagModel.value = tag;
                                    tags.add(tagModel);
                                }
                                resultBlog.tags = tags;
                            }
                        }

                        if (resultBlog == null) {
                            // Article does not exist
                            callback.onComplete(false);
                            return Unit.INSTANCE;
                        }

                        // Wrap the single blog model in a list
                        io.realm.RealmList articles = new io.realm.RealmList<>();
                        articles.add(resultBlog);

                        // Persist to local database and finish
                        io.realm.Realm.getDefaultInstance();
                        ShopRepository.saveArticles(articles,
                                new ArticleSavedListener(callback, resultBlog));
                    }

                } else {
                    // GraphQL request failed
                    callback.onComplete(false);
                }

                return Unit.INSTANCE;
            }
            default: {
                AsyncCallback callback = this.callback;
                com.shopify.buy3.GraphCallResult response = (com.shopify.buy3.GraphCallResult) result;
                if (response instanceof com.shopify.buy3.GraphCallResult.Success) {
                    com.shopify.buy3.GraphCallResult.Success success = (com.shopify.buy3.GraphCallResult.Success) response;

                    // A null data object or a missing page field reports false without mapping
                    // anything.
                    if (success.response.data != null
                            && (com.shopify.buy3.Storefront.Page) ((com.shopify.buy3.Storefront.QueryRoot) success.response.data).get("page") != null) {
                        PageModel page = ProductMapper.mapPage((com.shopify.buy3.Storefront.Page) ((com.shopify.buy3.Storefront.QueryRoot) success.response.data)
                                .get("page"), false);
                        // CallbackAdapter turns ResultListener results into AsyncCallback calls:
                        // success passes values[0] as the payload, and failure passes only false.
                        CallbackAdapter adapter = new CallbackAdapter(callback);
                        // The try covers both the translation call and the post. An exception
                        // thrown while either call runs is reported through the adapter as false,
                        // which reaches the callback as onComplete(false).
                        try {
                            if (WeglotTranslator.isEnabled()) {
                                // With translation enabled, the adapter and page are handed to
                                // PageResultCallback, which TranslationUtils.translatePage
                                // receives as its listener. Otherwise the untranslated page is
                                // posted to the main thread.
                                TranslationUtils.translatePage(page, new PageResultCallback(adapter, page));
                            } else {
                                new Handler(Looper.getMainLooper()).post(new PageResultTask(page, adapter));
                            }
                        } catch (Exception e) {
                            adapter.onResult(false);
                        }
                    } else {
                        // Unlike the article branch, a page is not saved to the local database
                        // here.
                        callback.onComplete(false);
                    }

                } else {
                    callback.onComplete(false);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
