package app.models;

/** Where the shop's Storefront API is: its domain and the app's storefront access token. */
public class ShopConfig extends io.realm.RealmObject {
    public String shopDomain;
    public String storefrontAccessToken;

    public String getShopDomain() {
        return shopDomain;
    }

    public String getStorefrontAccessToken() {
        return storefrontAccessToken;
    }
}
