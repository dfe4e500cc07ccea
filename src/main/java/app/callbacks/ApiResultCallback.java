package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;

import java.util.Map;

/**
 * Both outcomes are posted to the main looper, so their handlers run on the UI thread.
 */
public class ApiResultCallback implements ApiCallback {
    public final String tag;
    public final ShopifyHelper owner;

    public ApiResultCallback(ShopifyHelper owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onFailure(ApiException e, int i, Map map) {
        new Handler(Looper.getMainLooper()).post(new f3.d_2(this, e, this.tag, i));
    }

    @Override
    public void b(long writes, long total, boolean isWrite) {
    }

    @Override
    public void d(long read, long total, boolean done) {
    }

    @Override
    public void onSuccess(Object result, int i, Map map) {
        // A result of any other type throws ClassCastException here.
        new Handler(Looper.getMainLooper()).post(new i5.h_2(this, (InitialDataConfigDto) result));
    }
}
