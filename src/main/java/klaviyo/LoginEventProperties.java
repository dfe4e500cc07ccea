package klaviyo;

import com.google.gson.annotations.SerializedName;
import com.matkit.MatkitApplication;

/** The properties of a login event: who logged in, from which platform. */
public class LoginEventProperties {
    @SerializedName("customer_id")
    public final String customerId = MatkitApplication.instance.preferences.getString("customerId", null);
    public final String platform = "ANDROID";
}
