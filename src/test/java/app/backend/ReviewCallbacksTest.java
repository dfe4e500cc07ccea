/*
 * Drives each review callback directly through onSuccess and onFailure with hand-built bodies and
 * status codes. It checks what reaches a TestSupport Capture and what lands in the last Bugsnag
 * report. The one shared ApiException stands for a failed call in every test. logged() clears the
 * last report before each failure, so a report from an earlier step cannot satisfy the assertion.
 * Success bodies are built with Gson from JSON so the generated models get their fields from real
 * JSON keys.
 */
package app.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import analytics.EventLogger;
import app.TestSupport;
import app.TestSupport.Capture;
import app.callbacks.CreateReviewCallback;
import app.callbacks.ProductReviewSortOptionsCallback;
import app.callbacks.ProductReviewSummaryCallback;
import app.callbacks.ReviewPageCallback;
import app.callbacks.VoteReviewCallback;

import com.bugsnag.android.Bugsnag;
import com.google.gson.Gson;
import com.matkit.MatkitApplication;

import io.swagger.client.ApiException;
import io.swagger.client.model.CreateProductReviewRequest;
import io.swagger.client.model.ProductReviewResponseWrapper;
import io.swagger.client.model.ProductReviewSummaryDto;
import io.swagger.client.model.VoteReviewRequest;

import java.util.List;
import java.util.Map;

import model.ReviewSummary;
import model.SortOption;
import models.ReviewSortKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The review callbacks, started as the generated client calls them. */
@RunWith(RobolectricTestRunner.class)
public class ReviewCallbacksTest {
    static final Gson GSON = new Gson();
    /**
     * Reused by every failure case; the sort-options test also checks that the callback passes
     * this same instance on.
     */
    static final ApiException ERROR = new ApiException("Service Unavailable", "{\"message\":\"down\"}");

    /** The "Request Detail" of the last report, after clearing it and running the failure. */
    static Map<String, Object> logged(Runnable failure) {
        // Clearing first means a missing report makes the lookup below throw a
        // NullPointerException instead of returning a stale section.
        Bugsnag.lastEvent = null;
        failure.run();
        // Reads the "Request Detail" metadata section, where the callbacks put keys such as
        // Request, Endpoint, Channel and RequestID.
        return Bugsnag.lastEvent.impl.metadata.sections.get("Request Detail");
    }

    @Test
    public void summaryMapsRatingAndCount() {
        Capture c = new Capture();
        ProductReviewSummaryCallback cb = new ProductReviewSummaryCallback("42", "tag", c);
        // A 4.5 average and 12 reviews must come through as the float and long fields of the
        // ReviewSummary model.
        cb.onSuccess(GSON.fromJson("{\"averageRating\":4.5,\"reviewCount\":12}", ProductReviewSummaryDto.class), 200, Map.of());
        ReviewSummary s = (ReviewSummary) c.value(0);
        assertEquals(4.5f, s.averageRating, 0f);
        assertEquals(12L, (long) s.reviewCount);
        // A 204 with no body still succeeds, with a summary whose count is zero rather than a null
        // value.
        cb.onSuccess(null, 204, Map.of());
        assertEquals(0L, (long) ((ReviewSummary) c.value(0)).reviewCount);
        // The failure report names the product as "shopifyProductId:42", built from the first
        // constructor argument.
        assertEquals("shopifyProductId:42", logged(() -> cb.onFailure(ERROR, 503, Map.of())).get("Request"));
        assertFalse(c.success);
    }

    @Test
    public void sortOptionsBecomeModels() {
        Capture c = new Capture();
        ProductReviewSortOptionsCallback cb = new ProductReviewSortOptionsCallback("tag", c);
        // Each option string becomes one SortOption whose name is that string, in order, so index
        // 1 holds the second entry.
        cb.onSuccess(List.of("newest", "highest_rating"), 200, Map.of());
        List<SortOption> options = (List<SortOption>) c.value(0);
        assertEquals("highest_rating", options.get(1).name);
        Map<String, Object> log = logged(() -> cb.onFailure(ERROR, 503, Map.of()));
        assertEquals("/api/integration/productReview/sortOptions", log.get("Endpoint"));
        // On failure the callback passes the exception and the status code on unchanged, as its
        // only two values.
        assertEquals(List.of(ERROR, 503), c.values);
        assertFalse(c.success);
    }

    @Test
    public void reviewPageReachesCallbackOnlyWithBody() {
        Capture c = new Capture();
        // Page 2 sorted by NEWEST for product 42; these three inputs make up the Request string
        // checked below.
        ReviewPageCallback cb = new ReviewPageCallback("42", 2, new ReviewSortKey("NEWEST"), "tag", c);
        ProductReviewResponseWrapper page = GSON.fromJson("{}", ProductReviewResponseWrapper.class);
        // A body, even an empty one, is passed on as the same instance with success set.
        cb.onSuccess(page, 200, Map.of());
        assertTrue(c.success);
        assertSame(page, c.value(0));
        // A null body counts as failure here, unlike the summary callback, which turns a null body
        // into an empty summary.
        cb.onSuccess(null, 200, Map.of());
        assertFalse(c.success);
        Map<String, Object> log = logged(() -> cb.onFailure(ERROR, 500, Map.of()));
        // The request string joins the three parts as "shopifyProductId:42, page2,sortKeyNEWEST",
        // with a comma and space only after the product.
        assertEquals("shopifyProductId:42, page2,sortKeyNEWEST", log.get("Request"));
        assertEquals("Cartwell", log.get("Channel"));
    }

    @Test
    public void createdReviewIsTrackedThenReported() {
        // Flags with an analytics section let the created review reach EventLogger.
        TestSupport.flags("{\"analytics\":{}}");
        Capture c = new Capture();
        CreateReviewCallback cb = new CreateReviewCallback(GSON.fromJson("{}", CreateProductReviewRequest.class), "key-1", c, "gid://shopify/Product/42");
        // A 201 without a body counts as success.
        cb.onSuccess(null, 201, Map.of());
        assertTrue(c.success);
        List<Map<String, ?>> events = EventLogger.getInstance().events;
        assertEquals(Map.of("event", "review_create", "entity", "product", "id", "42"), events.get(events.size() - 1));
        // The report's RequestID is the second constructor argument, "key-1".
        assertEquals("key-1", logged(() -> cb.onFailure(ERROR, 400, Map.of())).get("RequestID"));
        assertFalse(c.success);
    }

    @Test
    public void voteReportsTrueOrLogsFalse() {
        Capture c = new Capture();
        VoteReviewCallback cb = new VoteReviewCallback(GSON.fromJson("{}", VoteReviewRequest.class), "key-1", c);
        cb.onSuccess(null, 200, Map.of());
        assertTrue(c.success);
        // Failures report the vote-up endpoint for the empty request built above.
        assertEquals("/api/integration/productReviewVoteUp", logged(() -> cb.onFailure(ERROR, 400, Map.of())).get("Endpoint"));
        assertFalse(c.success);
    }
}
