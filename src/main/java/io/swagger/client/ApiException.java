package io.swagger.client;

/** A failed backend call; {@link #responseBody} holds the response body. */
public class ApiException extends Exception {
    public final String responseBody;

    public ApiException(String message, String responseBody) {
        super(message);
        this.responseBody = responseBody;
    }
}
