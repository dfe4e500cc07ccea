package app.models;

import java.util.Date;

/** The signed-in customer: who it is and the Storefront access token with its expiry. */
public class AccountModel extends io.realm.RealmObject {
    public String customerId;
    public String email;
    public String accessToken;
    public Date expiresAt;

    public String getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
