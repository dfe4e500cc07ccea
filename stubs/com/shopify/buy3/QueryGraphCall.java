// Small stand-in for the Shopify Storefront SDK's call object; not the real library.
package com.shopify.buy3;

import android.os.Handler;

import com.shopify.buy3.Storefront;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import kotlin.jvm.functions.Function1;

/**
 * One query or mutation, ready to send. Each enqueue sends it on a worker thread and hands the
 * handler an {@link GraphCallResult}: {@code Success} for an answer, {@code Failure} for a failed transport.
 */
public final class QueryGraphCall {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "graph-call");
        t.setDaemon(true);
        return t;
    });

    private final Object operation;
    private final boolean mutation;

    QueryGraphCall(Object operation, boolean mutation) {
        this.operation = operation;
        this.mutation = mutation;
    }

    public void enqueue(Function1 handler) {
        enqueueWithRetry(null, null, handler);
    }

    /** As enqueue; the handler runs on handler's thread when one is given. */
    public void enqueueWithHandler(Handler handler, Function1 callback) {
        enqueueWithRetry(handler, null, callback);
    }

    /** Sends again while the policy asks for it, then hands the last result on. */
    public void enqueueWithRetry(Handler handler, RetryHandler policy, Function1 callback) {
        WORKERS.execute(() -> {
            com.shopify.buy3.GraphCallResult result = execute();
            for (int attempt = 1; policy != null && policy.again(attempt, result); attempt++) {
                try {
                    Thread.sleep(policy.delayAfter(attempt));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
                result = execute();
            }
            com.shopify.buy3.GraphCallResult last = result;
            if (handler != null) {
                handler.post(() -> callback.invoke(last));
            } else {
                callback.invoke(last);
            }
        });
    }

    /** POSTs {"query": text} to https://<shop domain>/api/graphql and reads the answer. */
    com.shopify.buy3.GraphCallResult execute() {
        try {
            String text = operation.toString();
            // The shop domain and Storefront access token are read from the stored shop config on
            // every send; the real SDK's GraphClient is given them once, when it is built.
            var config = database.RealmHelper.getShopConfig(io.realm.Realm.getDefaultInstance());
            HttpsURLConnection c = (HttpsURLConnection)
                    new URL("https://" + config.getShopDomain() + "/api/graphql").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("Accept", "application/json");
            c.setRequestProperty("X-Shopify-Storefront-Access-Token", config.getStorefrontAccessToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(new JSONObject().put("query", text).toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = c.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " " + c.getResponseMessage());
            }
            JSONObject json = new JSONObject(read(c.getInputStream()));
            List<com.shopify.graphql.support.Error> errors = new ArrayList<>();
            JSONArray list = json.optJSONArray("errors");
            for (int i = 0; list != null && i < list.length(); i++) {
                errors.add(new com.shopify.graphql.support.Error(list.getJSONObject(i).optString("message")));
            }
            JSONObject data = json.optJSONObject("data");
            Object parsed = data == null ? null
                    : Storefront.parse(data, mutation ? new Storefront.Mutation() : new Storefront.QueryRoot());
            return new com.shopify.buy3.GraphCallResult.Success(new com.shopify.buy3.GraphCallResult.GraphResponse(parsed, errors));
        } catch (Exception e) {
            // Every exception ends up here as a Failure holding that exception, including a bad
            // answer body or a failed config read; the real SDK's Failure carries a GraphError
            // instead.
            return new com.shopify.buy3.GraphCallResult.Failure(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        try (in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return buf.toString(StandardCharsets.UTF_8);
        }
    }
}
