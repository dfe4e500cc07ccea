package app.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callbacks.ResultListener;
import app.models.AccountModel;
import app.models.FastActionGroup;
import app.models.PageModel;
import app.models.Product;
import database.RealmHelper;
import io.realm.Realm;

/** Synchronous writes of single models and lists to the local store, and the list savers. */
public final class ListHelper {

    public static void saveProduct(Product product) {
        RealmHelper.saveAll(Collections.singletonList(product));
    }

    public static void savePage(PageModel page) {
        RealmHelper.saveAll(Collections.singletonList(page));
    }

    public static void saveFastActionGroup(FastActionGroup group) {
        RealmHelper.saveAll(Collections.singletonList(group));
    }

    public static void saveArrayList(ArrayList list) {
        RealmHelper.saveAll(list);
    }

    public static void saveList(List list) {
        RealmHelper.saveAll(list);
    }

    /** Products (ListResultTask mode 0). */
    public static void storeList(List products) {
        RealmHelper.saveAll(products);
    }

    /** Blogs (ListResultTask mode 1). */
    public static void cacheList(List blogs) {
        RealmHelper.saveAll(blogs);
    }

    /** Categories (ListResultTask mode 2). */
    public static void persistList(List categories) {
        RealmHelper.saveAll(categories);
    }

    /** The signed-in customer's account, or null when none is stored. */
    public static AccountModel getAccount(Realm realm) {
        return RealmHelper.first(realm, AccountModel.class);
    }

    /**
     * Hears a list result (such as a translation) and, on the main thread, saves the list it got
     * (or the held list on failure) and reports it with true, through ListResultTask.
     */
    abstract static class ListResult implements ResultListener {
        final ResultListener callback;
        final List list;
        final int mode;

        ListResult(ResultListener callback, List list, int mode) {
            this.callback = callback;
            this.list = list;
            this.mode = mode;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... values) {
            new Handler(Looper.getMainLooper()).post(new ListResultTask(success, values, callback, list, mode));
        }
    }

    public static final class ProductsResult extends ListResult {
        public ProductsResult(ResultListener callback, List products) {
            super(callback, products, 0);
        }
    }

    public static final class BlogsResult extends ListResult {
        public BlogsResult(ResultListener callback, List blogs) {
            super(callback, blogs, 1);
        }
    }

    public static final class CategoriesResult extends ListResult {
        public CategoriesResult(ResultListener callback, List categories) {
            super(callback, categories, 2);
        }
    }
}
