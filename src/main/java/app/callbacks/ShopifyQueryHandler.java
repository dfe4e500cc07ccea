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
 * Converts a successful Shopify {@link o8.b_2} into a model and
 * forwards the result to an {@link AsyncCallback}.
 * <p>
 * Mode 0 handles an article looked up by handle, any other mode handles a page.
 * </p>
 */
public final class ShopifyQueryHandler implements Function1 {

    /**
     * 0 handles an article looked up by handle; any other value handles a page.
     */
    public final int mode;
    public final AsyncCallback callback;

    public ShopifyQueryHandler(AsyncCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (mode) {
            case 0: {
                AsyncCallback callback = this.callback;
                o8.b_2 response = (o8.b_2) p1;
                if (response instanceof o8.b_2.b_3) {
                    o8.b_2.b_3 success = (o8.b_2.b_3) response;

                    // n() has to be present before "articleByHandle" can be read from it.
                    if (success.a.b == null ||
                            ((com.shopify.buy3.b_2.e8_2) success.a.b).n() == null) {

                        // No blog found in the response
                        callback.onComplete(false);

                    } else {
                        // May be null when no article matches the handle; that case is reported as
                        // a failure below.
                        com.shopify.buy3.b_2.f_2 rawArticle = (com.shopify.buy3.b_2.f_2)
                                ((com.shopify.buy3.b_2.e8_2) success.a.b)
                                .n()
                                .e("articleByHandle");

                        BlogModel resultBlog;
                        if (rawArticle == null) {
                            resultBlog = null;
                        } else {
                            resultBlog = new BlogModel();
                            // The id is always copied. Text fields are set only when non-empty, so
                            // empty values leave the BlogModel defaults.
                            resultBlog.id = rawArticle.getId().id;
                            // The author is set only when both the author object and its name are
                            // present.
                            if (rawArticle.n() != null && !TextUtils.isEmpty(rawArticle.n().n())) {
                                resultBlog.authorName = rawArticle.n().n();
                            }
                            if (!TextUtils.isEmpty(rawArticle.s())) {
                                resultBlog.title = rawArticle.s();
                            }
                            if (!TextUtils.isEmpty(rawArticle.o())) {
                                resultBlog.content = rawArticle.o();
                            }
                            if (!TextUtils.isEmpty(rawArticle.q())) {
                                resultBlog.contentHtml = rawArticle.q();
                            }
                            if (rawArticle.p() != null) {
                                BlogReference blog = new BlogReference();
                                blog.id = rawArticle.p().getId().id;
                                blog.title = rawArticle.p().n();
                                resultBlog.blog = blog;
                            }
                            // A non-null but empty tag source still produces an empty tag list on
                            // the model.
                            if (rawArticle.r() != null) {
                                io.realm.RealmList<TagModel> tags = new io.realm.RealmList<>();
                                for (String tag : rawArticle.r()) {
                                    TagModel tagModel = new TagModel();
                                    tagModel.value = tag;
                                    tags.add(tagModel);
                                }
                                resultBlog.tags = tags;
                            }
                        }

                        // Only true when rawArticle was null.
                        if (resultBlog == null) {
                            // Article does not exist
                            callback.onComplete(false);
                            return Unit.INSTANCE;
                        }

                        // Wrap the single blog model in a list
                        io.realm.RealmList list = new io.realm.RealmList<>();
                        list.add(resultBlog);

                        // Persist to local database and finish
                        io.realm.n0_2.b0();
                        // On this path the callback is not called here; it goes to
                        // ArticleSavedListener together with the model.
                        ShopRepository.saveArticles(list,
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
                o8.b_2 response = (o8.b_2) p1;
                if (response instanceof o8.b_2.b_3) {
                    o8.b_2.b_3 success = (o8.b_2.b_3) response;

                    // The page is read twice; a missing page reports failure without mapping.
                    if (success.a.b != null
                            && (com.shopify.buy3.b_2.x6_2) ((com.shopify.buy3.b_2.e8_2) success.a.b).e("page") != null) {
                        PageModel page = ProductMapper.mapPage((com.shopify.buy3.b_2.x6_2) ((com.shopify.buy3.b_2.e8_2) success.a.b)
                                .e("page"), false);
                        // On success the adapter forwards the first result value as the payload.
                        CallbackAdapter adapter = new CallbackAdapter(callback);
                        try {
                            // With translation enabled, the page goes through TranslationHelper.
                            // Otherwise it is posted unchanged to the main looper.
                            if (WeglotTranslator.isEnabled()) {
                                TranslationUtils.translatePage(page, new PageResultCallback(adapter, page));
                            } else {
                                new Handler(Looper.getMainLooper()).post(new PageResultTask(page, adapter));
                            }
                        } catch (Exception e) {
                            adapter.onResult(false);
                        }
                    } else {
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
