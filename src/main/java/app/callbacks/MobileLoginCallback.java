/*
 * Receives the result of the mobile login API call and hands it to the login screen's UI thread.
 * Both result callbacks cast the listener to CommonPreviewLoginActivity.MobileLoginHandler, so the
 * listener must be that type. Each one posts a MobileLoginResultTask through runOnUiThread,
 * holding either the success DTO or the exception, with the other left null. Failures are first
 * logged with the request DTO and the mobile number.
 */
package app.callbacks;

import com.matkit.base.activity.CommonPreviewLoginActivity;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ShopneyMobileLoginDto;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

import java.util.Map;

import app.tasks.MobileLoginListener;

public class MobileLoginCallback implements ApiCallback {

    public final ShopneyMobileLoginDto loginDto;
    public final String mobile;
    public final MobileLoginListener listener;

    public MobileLoginCallback(ShopneyMobileLoginDto dto, String mobileNumber, MobileLoginListener loginListener) {
        this.loginDto = dto;
        this.mobile = mobileNumber;
        this.listener = loginListener;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map headers) {
        ApiLogger.logError(loginDto, e, "Vendora", "/login/mobile", mobile);
        CommonPreviewLoginActivity.MobileLoginHandler handler = (CommonPreviewLoginActivity.MobileLoginHandler) this.listener;
        handler.activity.runOnUiThread(new com.matkit.base.activity.MobileLoginResultTask(handler, null, e));
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map headers) {
        ShopneyMobileLoginSuccessDto success = (ShopneyMobileLoginSuccessDto) result;
        CommonPreviewLoginActivity.MobileLoginHandler handler = (CommonPreviewLoginActivity.MobileLoginHandler) this.listener;
        handler.activity.runOnUiThread(new com.matkit.base.activity.MobileLoginResultTask(handler, success, null));
    }

    /**
     * Upload and download progress are ignored.
     */
    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    }
}
