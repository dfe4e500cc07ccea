/*
 * Volley response listener that, depending on mode, either turns the deliveryOptions array of a
 * JSON reply into a list through Gson or hands the raw JSONObject to the callback.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public final class JsonResponseListener implements Response.Listener {

    public final int mode;
    public final ResultListener callback;

    public JsonResponseListener(ResultListener callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        switch (this.mode) {
            case 0:
                // This cast sits outside the try, so a response that is not a JSONObject throws
                // instead of reporting failure.
                JSONObject data = (JSONObject) response;
                try {
                    if (data.has("deliveryOptions")) {
                        Type modelType = new CategoryTypeToken().type;
                        this.callback.onResult(true, (List) new Gson().fromJson(data.get("deliveryOptions").toString(), modelType));
                        return;
                    }
                    // A reply without deliveryOptions is logged in full and reported as a failure.
                    ApiLogger.logError("", data, "Shopify", "getDeliveryOptions", null);
                    this.callback.onResult(false);
                    return;
                } catch (Exception e) {
                    ApiLogger.logError("", e, "Shopify", "getDeliveryOptions", null);
                    this.callback.onResult(false);
                    return;
                }
            default:
                // Any mode other than 0 reports success with the response unparsed.
                this.callback.onResult(true, (JSONObject) response);
                Log.i("suc", "s");
                return;
        }
    }
}
