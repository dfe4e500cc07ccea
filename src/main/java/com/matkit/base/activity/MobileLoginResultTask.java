/*
 * Packs a mobile-login answer and its error with the login screen's handler, so the delivery can
 * be queued as a Runnable and run later.
 */
package com.matkit.base.activity;

import io.swagger.client.ApiException;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

/** Hands a mobile-login result (or its failure) to the login screen's handler. */
public final class MobileLoginResultTask implements Runnable {
    public final CommonPreviewLoginActivity.MobileLoginHandler handler;
    public final ShopneyMobileLoginSuccessDto result;
    public final ApiException error;

    public MobileLoginResultTask(CommonPreviewLoginActivity.MobileLoginHandler handler, ShopneyMobileLoginSuccessDto result, ApiException error) {
        this.handler = handler;
        this.result = result;
        this.error = error;
    }

    @Override
    public void run() {
        // Both values pass through unchanged; the handler treats a null error as success and
        // stores the result either way.
        handler.onMobileLogin(result, error);
    }
}
