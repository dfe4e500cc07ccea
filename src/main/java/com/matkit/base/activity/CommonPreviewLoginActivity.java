package com.matkit.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.tasks.MobileLoginListener;

import io.swagger.client.ApiException;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

/** The launcher: the preview login screen, which shows the state of the mobile-number login. */
public class CommonPreviewLoginActivity extends Activity {
    public TextView status;
    /** The last login answer, or null. */
    public ShopneyMobileLoginSuccessDto loginResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = new TextView(this);
        status.setText("Log in with your mobile number");
        setContentView(status);
    }

    /** Receives the login result for an activity; the callback runs it on the activity's UI thread. */
    public static class MobileLoginHandler implements MobileLoginListener {
        public final CommonPreviewLoginActivity activity;

        public MobileLoginHandler(CommonPreviewLoginActivity activity) {
            this.activity = activity;
        }

        public void onMobileLogin(ShopneyMobileLoginSuccessDto result, ApiException error) {
            activity.loginResult = result;
            activity.status.setText(error == null ? "Logged in" : "Login failed: " + error.getMessage());
        }
    }
}
