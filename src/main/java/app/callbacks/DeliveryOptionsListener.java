/*
 * Adapts a Volley request for delivery options to a ResultListener. An error is logged and
 * reported as false, and a response is cast to JSONObject and passed on with true.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class DeliveryOptionsListener implements Response.ErrorListener, Response.Listener {
    public final ResultListener callback;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ResultListener  resultListener=this.callback;
        ApiLogger.logError("", volleyError, "Shopify", "getDeliveryOptions", null);
        resultListener.onResult(false);
    }

    @Override
    public void onResponse(Object response) {this.callback.onResult(true, (JSONObject)response);
        Log.i("suc","s");}

    /**
     * The int argument is not stored.
     */
    public DeliveryOptionsListener( ResultListener resultListener, int r) {
        this.callback = resultListener;}

}
