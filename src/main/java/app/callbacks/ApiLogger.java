package app.callbacks;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.OnErrorCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import io.swagger.client.ApiException;

import java.lang.reflect.Type;

/**
 * Reports a failed remote call to the crash reporter, with the request and response details
 * attached by {@link RequestDetailsCallback}.
 */
public final class ApiLogger {
    /** Exceptions are written as their class, message and, for the backend's, response body. */
    private static final Gson GSON = new GsonBuilder().registerTypeHierarchyAdapter(Throwable.class,
            new JsonSerializer<Throwable>() {
                @Override
                public JsonElement serialize(Throwable error, Type type, JsonSerializationContext context) {
                    JsonObject json = new JsonObject();
                    json.addProperty("class", error.getClass().getName());
                    json.addProperty("message", error.getMessage());
                    if (error instanceof ApiException) {
                        json.addProperty("body", ((ApiException) error).responseBody);
                    }
                    return json;
                }
            }).create();

    /**
     * @param request the request sent (a String, a DTO or a query); may be null
     * @param error the exception or the response received
     * @param extra the request id, or null
     */
    public static void logError(Object request, Object error, String channel, String endpoint, String extra) {
        final RequestDetailsCallback details = new RequestDetailsCallback(endpoint, endpoint, channel,
                request != null ? request : "null", GSON, error, extra);
        Bugsnag.notify(cause(error, channel), new OnErrorCallback() {
            @Override
            public boolean onError(com.bugsnag.android.Event event) {
                // Fills the event with the request details
                return details.addRequestDetails(event);
            }
        });
    }

    /** The error to report: the exception itself, a failed call's exception, or the first GraphQL error. */
    private static Throwable cause(Object error, String channel) {
        if (error instanceof Throwable) {
            return (Throwable) error;
        }
        if (error instanceof com.shopify.buy3.GraphCallResult.Failure) {
            return ((com.shopify.buy3.GraphCallResult.Failure) error).error;
        }
        if (error instanceof com.shopify.buy3.GraphCallResult.Success && !((com.shopify.buy3.GraphCallResult.Success) error).response.errors.isEmpty()) {
            return new Exception(((com.shopify.buy3.GraphCallResult.Success) error).response.errors.get(0).message);
        }
        return new Exception(channel + " call failed");
    }
}
