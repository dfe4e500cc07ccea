package app.models;

/** The shop, as the search services know it: its domain. */
public class Shop extends io.realm.c1_2 {
    public String domain;

    public String getDomain() {
        return domain;
    }
}
