/*
 * Falls back to a cached configuration after a config request fails. The variant picks which
 * cached JSON string is read from the loader's preferences. Variant 0 reads initialDataJson and
 * passes it to applyInitialData, and 1 reads showcaseJson and passes it to applyShowcase. Any
 * other value reads reviewSortJson, stores the options on the application and finishes that
 * pending request. When the cache is missing or empty, or fails to parse or apply, the original
 * ApiException and retryCode go to the loader's errorListener with a new ConfigLoadRetry; with no
 * listener set, nothing further happens.
 */
package app.callbacks;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.matkit.MatkitApplication;
import com.matkit.base.util.EventTracker;

import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.tasks.ConfigErrorListener;

public final class ConfigLoadTask implements Runnable {
    public final int variant;
    public final ConfigLoader service;
    /**
     * The failure that caused the fallback; it is only forwarded to the error listener, never
     * rethrown.
     */
    public final ApiException error;
    /**
     * Passed unchanged to onConfigError with the exception.
     */
    public final int retryCode;

    public ConfigLoadTask(ConfigLoader svc, ApiException e, int retryCode, int variant) {
        this.variant = variant;
        this.service = svc;
        this.error = e;
        this.retryCode = retryCode;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                ConfigLoader svc = this.service;
                ApiException exc = this.error;
                int retryCode = this.retryCode;
                String jsonStr = svc.preferences.getString("initialDataJson", null);
                if (!TextUtils.isEmpty(jsonStr)) {
                    // Logged before parsing, so a cache that then fails to parse has still been
                    // logged as used.
                    EventTracker.getInstance().logCachedConfig("initialData");
                    Gson gson = svc.getGson();
                    try {
                        InitialDataConfigDto dto = gson.fromJson(jsonStr, InitialDataConfigDto.class);
                        svc.applyInitialData(dto);
                    } catch (Exception ex) {
                        ConfigErrorListener listener = svc.errorListener;
                        if (listener != null) {
                            ConfigLoadRetry retry = new ConfigLoadRetry(svc);
                            listener.onConfigError(svc, exc, retryCode, retry);
                        }
                    }
                } else {
                    ConfigErrorListener listener = svc.errorListener;
                    if (listener != null) {
                        ConfigLoadRetry retry = new ConfigLoadRetry(svc);
                        listener.onConfigError(svc, exc, retryCode, retry);
                    }
                }
                return;
            }
            case 1: {
                ConfigLoader svc = this.service;
                ApiException exc = this.error;
                int retryCode = this.retryCode;
                String jsonStr = svc.preferences.getString("showcaseJson", null);
                if (!TextUtils.isEmpty(jsonStr)) {
                    EventTracker.getInstance().logCachedConfig("showcase");
                    // Gson needs the full generic type here; a plain List class would lose the
                    // ShowcaseItemDto element type.
                    Type type = new ShowcaseTypeToken(svc).type;
                    try {
                        List items = (List) svc.getGson().fromJson(jsonStr, type);
                        svc.applyShowcase(items, true);
                    } catch (Exception ex) {
                        // An unreadable cache is reported like a missing one.
                        ConfigErrorListener listener = svc.errorListener;
                        if (listener != null) {
                            ConfigLoadRetry retry = new ConfigLoadRetry(svc);
                            listener.onConfigError(svc, exc, retryCode, retry);
                        }
                    }
                } else {
                    ConfigErrorListener listener = svc.errorListener;
                    if (listener != null) {
                        ConfigLoadRetry retry = new ConfigLoadRetry(svc);
                        listener.onConfigError(svc, exc, retryCode, retry);
                    }
                }
                return;
            }
            default: {
                ConfigLoader svc = this.service;
                ApiException exc = this.error;
                int retryCode = this.retryCode;
                String jsonStr = svc.preferences.getString("reviewSortJson", null);
                if (!TextUtils.isEmpty(jsonStr)) {
                    EventTracker.getInstance().logCachedConfig("reviewSort");
                    // ReviewSortListType supplies the generic list type for Gson, as the showcase
                    // token does.
                    Type type = new ReviewSortListType(svc).type;
                    try {
                        ArrayList sortOptions = (ArrayList) svc.getGson().fromJson(jsonStr, type);
                        // Replaces the application-wide review sort options with the cached list.
                        MatkitApplication.instance.reviewSortOptions = sortOptions;
                        // Removes reviewSort from pendingRequests before onRequestCompleted runs,
                        // so the pending set no longer holds it during that call. The contains
                        // check makes a missing key harmless.
                        if (svc.pendingRequests.contains("reviewSort")) {
                            svc.pendingRequests.remove("reviewSort");
                        }
                        svc.onRequestCompleted();
                    } catch (Exception ex) {
                        // An unreadable cache is reported like a missing one.
                        ConfigErrorListener listener = svc.errorListener;
                        if (listener != null) {
                            ConfigLoadRetry retry = new ConfigLoadRetry(svc);
                            listener.onConfigError(svc, exc, retryCode, retry);
                        }
                    }
                } else {
                    ConfigErrorListener listener = svc.errorListener;
                    if (listener != null) {
                        ConfigLoadRetry retry = new ConfigLoadRetry(svc);
                        listener.onConfigError(svc, exc, retryCode, retry);
                    }
                }
                return;
            }
        }
    }
}
