package app.tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import app.callbacks.ResultListener;
import app.models.AccountModel;
import app.models.BlogModel;
import app.models.Product;
import app.models.Settings;
import app.models.Shop;
import database.RealmHelper;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.Realm;

/**
 * The shop's data in the local store. Each save writes in one transaction and then reports
 * (true, what was saved) on the calling thread.
 */
public final class ShopRepository {

    public static Settings getSettings(Realm realm) {
        return RealmHelper.first(realm, Settings.class);
    }

    public static Shop getShop(Realm realm) {
        return RealmHelper.first(realm, Shop.class);
    }

    /** The signed-in customer's account, or null when none is stored. */
    public static AccountModel getAccount(Realm realm) {
        return RealmHelper.first(realm, AccountModel.class);
    }

    /** Keeps the customer's access token and its expiry on the stored account, creating it if needed. */
    public static void saveAccessToken(Realm realm, String token, Date expiresAt) {
        updateAccount(realm, new Consumer<AccountModel>() {
            @Override
            public void accept(AccountModel account) {
                // Keeps the token and its expiry on the account
                account.accessToken = token;
                account.expiresAt = expiresAt;
            }
        });
    }

    /** Changes the stored account, or a new one when none is stored, and stores it in one transaction. */
    public static void updateAccount(Realm realm, Consumer<AccountModel> change) {
        realm.beginTransaction();
        AccountModel account = getAccount(realm);
        if (account == null) {
            account = new AccountModel();
        }
        change.accept(account);
        realm.insertOrUpdate(account);
        realm.commitTransaction();
    }

    /** The stored blog articles. */
    public static List<BlogModel> findAll(Realm realm) {
        realm.refresh();
        return new RealmQuery<>(realm, BlogModel.class).findAll();
    }

    public static void saveProduct(Product product, ResultListener callback) {
        RealmHelper.saveAll(Collections.singletonList(product));
        callback.onResult(true, product);
    }

    public static void saveProducts(ArrayList products, ResultListener callback) {
        save(products, callback);
    }

    /** A page of products; the callback gets the same list as its first value. */
    public static void storeProducts(RealmList<Product> products, ResultListener callback) {
        save(products, callback);
    }

    public static void saveRecommendations(RealmList products, ResultListener callback) {
        save(products, callback);
    }

    public static void saveCollections(ArrayList collections, ResultListener callback) {
        save(collections, callback);
    }

    public static void saveArticles(RealmList<BlogModel> articles, ResultListener callback) {
        save(articles, callback);
    }

    /** Stores a product list before it is reported. */
    public static void prepareProducts(List products) {
        RealmHelper.saveAll(products);
    }

    /** Stores the products of a page before it is reported. */
    public static void prepareProductEdges(List productEdges) {
        RealmHelper.saveAll(productEdges);
    }

    /** Stores a collection list before it is reported. */
    public static void prepareCollections(List collections) {
        RealmHelper.saveAll(collections);
    }

    private static void save(List list, ResultListener callback) {
        RealmHelper.saveAll(list);
        callback.onResult(true, list);
    }
}
