package app.tasks;

import io.swagger.client.ApiException;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

/** Receives the result of a mobile-number login: the answer, or the failure. */
public interface MobileLoginListener {
    void onMobileLogin(ShopneyMobileLoginSuccessDto result, ApiException error);
}
