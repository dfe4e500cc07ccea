/*
 * Handles the result of an authenticate call. On success the returned token becomes the
 * application's current auth token and is saved under the AUTH_TOKEN preference. On failure the
 * request DTO and the token given at construction go to ApiLogger with the "/authenticate"
 * endpoint. Progress callbacks are ignored.
 */
package app.callbacks;

import com.matkit.MatkitApplication;
import com.matkit.base.service.FirebaseMessageService;
import com.matkit.base.util.CommonFunctions;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

import java.util.Map;

public class AuthCallback implements ApiCallback {
    public final AuthenticateDto request;
    public final String token;

    @Override
    public void onSuccess(Object result, int statusCode, Map headers) {
        // The cast assumes the client deserialized the body as AuthenticateResponseDto; any other
        // type throws ClassCastException here.
        AuthenticateResponseDto response = (AuthenticateResponseDto) result;
        MatkitApplication.instance.authToken = response.getToken();
        CommonFunctions.saveValue(response.getToken(), com.matkit.base.util.PreferenceKeys.AUTH_TOKEN);
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map headers) {
        ApiLogger.logError(request, e, "Corvana", "/authenticate", token);
    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
        // do nothing
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
        // do nothing
    }

    /**
     * firebaseMessageService is not stored; request holds the authenticate DTO.
     */
    public AuthCallback(FirebaseMessageService firebaseMessageService, AuthenticateDto authenticate, String token) {
        this.request = authenticate;
        this.token = token;
    }
}
