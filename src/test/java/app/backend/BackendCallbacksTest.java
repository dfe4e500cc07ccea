/*
 * Tests the backend callbacks directly with canned DTOs parsed by ReviewCallbacksTest's Gson:
 * notification paging and its read and delivery failures, keeping the auth token, mobile login
 * reaching its activity, loading chats, and ApiLogger's crash report. Failure paths are checked
 * through the detail map that logged returns for the report a call makes, using the shared ERROR
 * exception whose message is "Service Unavailable". Success calls that may hop to the main thread
 * are run on a worker, then awaited or followed by idling the main looper.
 */
package app.backend;

import static app.backend.ReviewCallbacksTest.ERROR;
import static app.backend.ReviewCallbacksTest.GSON;
import static app.backend.ReviewCallbacksTest.logged;
import static app.TestSupport.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.TestSupport.Capture;
import app.callbacks.ApiLogger;
import app.callbacks.AuthCallback;
import app.callbacks.MobileLoginCallback;
import app.callbacks.NotificationApiCallback;
import app.callbacks.NotificationPostCallback;
import app.callbacks.NotificationReadCallback;
import app.events.EventDispatcher;
import app.messages.MessageEvent;
import app.models.AccountModel;
import app.models.MessageModel;
import app.tasks.ChatCallback;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Severity;
import com.google.gson.reflect.TypeToken;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonPreviewLoginActivity;

import io.swagger.client.api.NotificationEndpointsApi;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;
import io.swagger.client.model.Chat;
import io.swagger.client.model.NotificationListPaginatedDto;
import io.swagger.client.model.ShopneyMobileLoginDto;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notifications, authentication, mobile login, chats and the error report. */
@RunWith(RobolectricTestRunner.class)
public class BackendCallbacksTest {

    @Test
    public void notificationPageReachesCallbackAndFailuresAreLogged() throws Exception {
        Capture c = new Capture();
        NotificationListPaginatedDto page = GSON.fromJson("{}", NotificationListPaginatedDto.class);
        // The success arrives on a worker thread; await keeps idling the main looper until the
        // capture has a result.
        onWorker(() -> new NotificationApiCallback(c, 3).onSuccess(page, 200, Map.of()));
        // The listener gets the page object itself, then the page number 3 passed to the
        // callback's constructor.
        assertEquals(List.of(page, 3), c.await().values);
        // A failed read reports the notification id as "notificationId:7" and the shop domain as
        // the request id.
        Map<String, Object> read = logged(() -> new NotificationReadCallback(null, "7", "shop.example").onFailure(ERROR, 500, Map.of()));
        assertEquals("notificationId:7", read.get("Request"));
        assertEquals("shop.example", read.get("RequestID"));
        Map<String, Object> post = logged(() -> new NotificationPostCallback(new NotificationEndpointsApi(), "7").onFailure(ERROR, 500, Map.of()));
        // A failed delivery post reports the delivered endpoint path.
        assertEquals("/api/notification/delivered/", post.get("Endpoint"));
    }

    @Test
    public void authTokenIsKept() {
        AuthCallback cb = new AuthCallback(null, GSON.fromJson("{}", AuthenticateDto.class), "push-token");
        cb.onSuccess(GSON.fromJson("{\"token\":\"jwt-1\"}", AuthenticateResponseDto.class), 200, Map.of());
        // The token is kept both on the application instance and in the "authToken" preference, so
        // both must match.
        assertEquals("jwt-1", MatkitApplication.instance.authToken);
        assertEquals("jwt-1", MatkitApplication.instance.preferences.getString("authToken", null));
        // A failed authentication reports the push token as its request id.
        assertEquals("push-token", logged(() -> cb.onFailure(ERROR, 401, Map.of())).get("RequestID"));
    }

    @Test
    public void mobileLoginReachesActivityOnUiThread() throws Exception {
        CommonPreviewLoginActivity activity = Robolectric.buildActivity(CommonPreviewLoginActivity.class).setup().get();
        MobileLoginCallback cb = new MobileLoginCallback(GSON.fromJson("{}", ShopneyMobileLoginDto.class), "+90555",
                new CommonPreviewLoginActivity.MobileLoginHandler(activity));
        ShopneyMobileLoginSuccessDto ok = GSON.fromJson("{}", ShopneyMobileLoginSuccessDto.class);
        onWorker(() -> cb.onSuccess(ok, 200, Map.of()));
        // Nothing has reached the activity yet, so the success was posted to the main thread
        // rather than delivered on the worker.
        assertNull(activity.loginResult);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ok, activity.loginResult);
        assertEquals("Logged in", activity.status.getText().toString());
        assertEquals("+90555", logged(() -> cb.onFailure(ERROR, 500, Map.of())).get("RequestID"));
        // The failure text carries ERROR's message after "Login failed: ".
        assertEquals("Login failed: Service Unavailable", activity.status.getText().toString());
    }

    @Test
    public void chatsFillListAndPostUpdate() {
        List<Object> events = new ArrayList<>();
        // Every event posted through the dispatcher is collected, so the last one is the event the
        // chat callback sent.
        EventDispatcher.getInstance().register(events::add);
        Capture c = new Capture();
        List<Chat> chats = GSON.fromJson("[{\"id\":\"c1\",\"title\":\"Help\",\"lastMessage\":\"hi\",\"status\":\"OPEN\",\"messages\":"
                + "[{\"id\":\"m1\",\"chatId\":\"c1\",\"text\":\"hi\",\"type\":\"IMAGE\",\"imageUrl\":\"u\",\"visitorId\":\"gid://shopify/Customer/77\"}]}]",
                new TypeToken<List<Chat>>() { }.getType());
        new ChatCallback("dev-1", "tag", c).onSuccess(chats, 200, Map.of());
        // On success the capture hears a single empty string.
        assertEquals(List.of(""), c.values);
        assertEquals("update", ((MessageEvent) events.get(events.size() - 1)).message);
        assertEquals("Help", MatkitApplication.instance.chatList.get(0).title);
        MessageModel m = MatkitApplication.instance.chatList.get(0).messages.get(0);
        assertEquals(List.of("m1", "c1", "hi", "IMAGE", "u", "77", ""), List.of(m.id, m.chatId, m.text, m.type, m.imageUrl, m.visitorId, m.date));
        // With no saved account (the store is shared by all tests), the visitor is the "email" preference.
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.beginTransaction();
        // Realm only allows deletes inside a write transaction, hence the begin and commit around
        // it.
        new io.realm.RealmQuery<>(realm, AccountModel.class).findAll().forEach(AccountModel::deleteFromRealm);
        realm.commitTransaction();
        MatkitApplication.instance.preferences.edit().putString("email", "a@b.c").commit();
        Map<String, Object> log = logged(() -> new ChatCallback("dev-1", "tag", c).onFailure(ERROR, 500, Map.of()));
        // The request text ends with the visitor taken from the "email" preference.
        assertTrue(((String) log.get("Request")).endsWith(", visitorId:a@b.c"));
        // The failure reaches the capture as false.
        assertFalse(c.success);
    }

    @Test
    public void errorReportCarriesRequestDetails() {
        // Clearing the last event makes the assertions below read only the event this call
        // creates.
        Bugsnag.lastEvent = null;
        ApiLogger.logError("productId:42", ERROR, "Cartwell", "/api/integration/productReview", "req-1");
        assertEquals(Severity.WARNING, Bugsnag.lastEvent.impl.severityInfo.severity);
        // The context is the endpoint followed by the exception's message.
        assertEquals("/api/integration/productReview Service Unavailable", Bugsnag.lastEvent.impl.context);
        assertEquals(Map.of("Channel", "Cartwell", "Endpoint", "/api/integration/productReview", "Request", "productId:42",
                "Response", "{\"class\":\"io.swagger.client.ApiException\",\"message\":\"Service Unavailable\",\"body\":\"{\\\"message\\\":\\\"down\\\"}\"}",
                "RequestID", "req-1"), Bugsnag.lastEvent.impl.metadata.sections.get("Request Detail"));
        // A shop query without a checkout is null; a GraphQL error answer is the response.
        com.shopify.buy3.GraphCallResult answer = new com.shopify.buy3.GraphCallResult.Success(new com.shopify.buy3.GraphCallResult.GraphResponse(null, List.of(new com.shopify.graphql.support.Error("Throttled"))));
        // A null request with a GraphQL error answer, and an empty request id.
        Map<String, Object> log = logged(() -> ApiLogger.logError(null, answer, "Shopify", "availableShippingRates", ""));
        // For a GraphQL error answer the context uses the first error's message in place of an
        // exception message.
        assertEquals("availableShippingRates Throttled", Bugsnag.lastEvent.impl.context);
        assertEquals("{\"response\":{\"hasErrors\":true,\"errors\":[{\"message\":\"Throttled\"}]}}", log.get("Response"));
        // An empty request id leaves the RequestID key out of the details.
        assertFalse(log.containsKey("RequestID"));
    }
}
