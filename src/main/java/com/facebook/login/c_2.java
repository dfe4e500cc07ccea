package com.facebook.login;

import app.callbacks.ShopifyHelper;
import app.callbacks.StartupLoader;
import app.tasks.ConfigErrorListener;

/**
 * The app's failure report of a start-up step (not the Facebook SDK): the listener gets the
 * owner and the error, with a retry that resumes the owner's start-up loader.
 */
public final class c_2 {
    public static void a(ShopifyHelper owner, ConfigErrorListener listener, ShopifyHelper target, Exception e, int code) {
        listener.onConfigError(owner, e, code, new androidx.core.view.a_2(target.loader));
    }

    public static void a(StartupLoader owner, ConfigErrorListener listener, StartupLoader target, Exception e, int code) {
        listener.onConfigError(owner, e, code, new androidx.core.view.a_2(target.loader));
    }
}
