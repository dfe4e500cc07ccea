package identity;

import com.matkit.MatkitApplication;

/** The identity of the signed-in customer that the app's services report. */
public final class CustomerIdentity {
    public static void setCustomerId(String customerId) {
        MatkitApplication.instance.preferences.edit().putString("trackedCustomerId", customerId).apply();
    }
}
