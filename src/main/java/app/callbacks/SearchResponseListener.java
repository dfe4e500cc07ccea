/*
 * Handles Volley responses and passes each outcome to a ResultListener. Failures are logged
 * through ApiLogger under a service name chosen by type. A success passes true with the
 * JSONObject; errors and caught exceptions pass only false.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Listener fired on search and translation responses; the type selects the service reported on failure
 */
public final class SearchResponseListener implements Response.Listener, Response.ErrorListener {

    public final int type;
    public final ResultListener callback;
    public final String tag;

    /**
     * The two constructors differ only in argument order.
     */
    public SearchResponseListener(ResultListener callback, String tag, int type) {
        this.type = type;
        this.callback = callback;
        this.tag = tag;
    }

    public SearchResponseListener(String tag, ResultListener callback, int type) {
        this.type = type;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Error types 1 and 5 report SearchSpring and 3 reports BoostSearch. Every other value, 0
        // and 2 included, reports Weglot with an empty query and the tag as method name, then
        // prints the stack trace.
        switch (type) {
            case 1:
                ApiLogger.logError(tag, error, "SearchSpring", "searchSpring", null);
                callback.onResult(false);
                return;
            case 3:
                ApiLogger.logError(tag, error, "BoostSearch", "boostSearch", null);
                callback.onResult(false);
                return;
            case 5:
                ApiLogger.logError(tag, error, "SearchSpring", "searchSpring", null);
                callback.onResult(false);
                return;
            default:
                ApiLogger.logError("", error, "Weglot", tag, null);
                callback.onResult(false);
                error.printStackTrace();
                return;
        }
    }

    @Override
    public void onResponse(Object response) {
        // Response types map differently from error types: only 2 reports BoostSearch, and every
        // other value reports SearchSpring.
        switch (type) {
            case 0:
                try {
                    // A response that is not a JSONObject fails the cast and is caught. An
                    // exception thrown inside the listener is caught too, so the listener can then
                    // be called a second time with false.
                    callback.onResult(true, (JSONObject) response);
                } catch (Exception e) {
                    ApiLogger.logError(tag, e, "SearchSpring", "searchSpring", null);
                    callback.onResult(false);
                }
                return;
            case 2:
                try {
                    callback.onResult(true, (JSONObject) response);
                } catch (Exception e) {
                    ApiLogger.logError(tag, e, "BoostSearch", "boostSearch", null);
                    callback.onResult(false);
                }
                return;
            default:
                try {
                    callback.onResult(true, (JSONObject) response);
                } catch (Exception e) {
                    ApiLogger.logError(tag, e, "SearchSpring", "searchSpring", null);
                    callback.onResult(false);
                }
                return;
        }
    }
}
