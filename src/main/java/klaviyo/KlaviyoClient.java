package klaviyo;

import android.util.Base64;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.ApiLogger;
import app.callbacks.SearchApi;
import model.FeatureFlags;

/** Sends events and profiles to Klaviyo's track and identify endpoints. */
public final class KlaviyoClient {
    private static final Gson GSON = new Gson();

    /** A track event body with the store's public key. */
    public static JSONObject createEvent(String eventName) throws JSONException {
        return new JSONObject().put("token", FeatureFlags.getIntegrationSetting("klaviyo", "public_api_key")).put("event", eventName);
    }

    public static JSONObject toJson(Object properties) throws JSONException {
        return new JSONObject(GSON.toJson(properties));
    }

    public static String buildTrackUrl(JSONObject body) {
        return "https://a.klaviyo.com/api/track?data=" + encode(body);
    }

    /** The JSON as URL-safe base64, the form the data parameter takes. */
    public static String encode(JSONObject body) {
        return Base64.encodeToString(String.valueOf(body).getBytes(java.nio.charset.StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static void sendRequest(final String url) {
        SearchApi.getRequestQueue().add(new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Logs the answer
                        Log.d("klaviyo", url + " -> " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Logs the failure under the endpoint the URL names
                        ApiLogger.logError(url, error, "Klaviyo", url.contains("/identify") ? "identify" : "track", null);
                    }
                }));
    }
}
