/*
 * Hands one fetched notification page to a ResultListener when the task runs, along with the page
 * number it was asked for.
 */
package notifications;

import app.callbacks.ResultListener;

import io.swagger.client.model.NotificationListPaginatedDto;

/** Delivers one page of notifications with its page number. */
public final class NotificationResultTask implements Runnable {
    public final NotificationListPaginatedDto result;
    public final ResultListener callback;
    public final int page;

    public NotificationResultTask(NotificationListPaginatedDto result, ResultListener callback, int page) {
        this.result = result;
        this.callback = callback;
        this.page = page;
    }

    @Override
    public void run() {
        // Always reports success; the values are the page first, then its number.
        callback.onResult(true, result, page);
    }
}
