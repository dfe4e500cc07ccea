/*
 * Each field is read from the app's preferences when an instance is created, so the object
 * captures the stored profile at that moment; a missing key gives null. The $-prefixed
 * SerializedName keys become the JSON names.
 */
package klaviyo;

import com.google.gson.annotations.SerializedName;
import com.matkit.MatkitApplication;

/** The signed-in customer's profile as Klaviyo takes it, from the stored profile. */
public class CustomerProperties {
    @SerializedName("$email")
    public final String email = MatkitApplication.instance.preferences.getString("email", null);
    @SerializedName("$first_name")
    public final String firstName = MatkitApplication.instance.preferences.getString("firstName", null);
    @SerializedName("$last_name")
    public final String lastName = MatkitApplication.instance.preferences.getString("lastName", null);
    @SerializedName("$phone_number")
    public final String phone = MatkitApplication.instance.preferences.getString("phone", null);
}
