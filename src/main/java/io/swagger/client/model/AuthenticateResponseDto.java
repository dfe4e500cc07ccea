package io.swagger.client.model;

/** Answer of /authenticate. */
public class AuthenticateResponseDto {
    private String token;

    /** The auth token. */
    public String getToken() {
        return token;
    }
}
