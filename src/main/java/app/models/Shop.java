package app.models;

/** The shop, as the search services know it: its domain. */
public class Shop extends io.realm.RealmObject {
    public String domain;

    public String getDomain() {
        return domain;
    }
}
