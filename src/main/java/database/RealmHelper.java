package database;

import java.util.ArrayList;
import java.util.Collection;

import app.callbacks.ResultListener;
import app.models.AccountModel;
import app.models.ShopConfig;
import io.realm.RealmQuery;
import io.realm.Realm;
import model.StoreProduct;

/** Reads and writes of the local store that the other store helpers share. */
public final class RealmHelper {

    public static ShopConfig getShopConfig(Realm realm) {
        return first(realm, ShopConfig.class);
    }

    /** The signed-in customer's account, or null when none is stored. */
    public static AccountModel getCustomer(Realm realm) {
        return first(realm, AccountModel.class);
    }

    /** Stores the products, then reports (true, products). */
    public static void saveProducts(ArrayList<StoreProduct> products, ResultListener callback) {
        saveAll(products);
        callback.onResult(true, products);
    }

    /** The first stored object of the class, or null. */
    public static <T> T first(Realm realm, Class<T> type) {
        realm.refresh();
        return new RealmQuery<>(realm, type).findFirst();
    }

    /** Writes every object in one transaction, each replacing the stored one with its id. */
    public static void saveAll(Collection<?> rows) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            for (Object row : rows) {
                realm.insertOrUpdate(row);
            }
        } finally {
            realm.commitTransaction();
        }
    }
}
