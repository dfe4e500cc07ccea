/*
 * Volley JSON-object request that passes method, URL, body and both listeners unchanged to
 * JsonObjectRequest and changes only the headers it sends.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

import helpers.MapUtils;

/**
 * JSON request that sends a JSON content-type header
 */
public class JsonPostRequest extends JsonObjectRequest {

    public JsonPostRequest(int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns a map with only this entry, so no other headers are added here.
        return MapUtils.mapOf("content-type", "application/json");
    }
}
