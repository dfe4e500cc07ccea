/*
 * Finishes a single showcase refresh once it is posted to a handler. On success it drops the
 * showcase's id from the owner's pendingIds and tells the owner about either a full update or an
 * update at one position. On failure it reports a config error to the owner's listener, with a
 * retry bound to the owner's loader.
 */
package app.callbacks;

import app.tasks.RequestListener;
import model.Showcase;

public final class CacheUpdateTask implements Runnable {
    public final ShopifyHelper owner;
    public final boolean success;
    public final io.realm.RealmList items;
    public final int position;
    public final boolean clearAll;

    public CacheUpdateTask(ShopifyHelper owner, boolean success, io.realm.RealmList items, int position, boolean clearAll) {
        this.owner = owner;
        this.success = success;
        this.items = items;
        this.position = position;
        this.clearAll = clearAll;
    }

    @Override
    public final void run() {
        ShopifyHelper owner = this.owner;
        boolean success = this.success;
        io.realm.RealmList items = this.items;
        int position = this.position;
        boolean clearAll = this.clearAll;
        if (success) {
            // On success, items must hold a Showcase at position, or the index lookup or the cast
            // throws.
            if (owner.pendingIds.contains(((Showcase) items.get(position)).getId())) {
                owner.pendingIds.remove(((Showcase) items.get(position)).getId());
            }
            if (clearAll) {
                owner.onAllUpdated();
            } else {
                owner.onItemUpdated(position);
            }
        } else {
            // The task carries no error detail, so the listener gets a blank exception and a
            // status of 0.
            Exception e = new Exception();
            RequestListener listener = owner.listener;
            if (listener != null) {
                // When no listener is set, the failure is dropped silently.
                listener.onConfigError(owner, e, 0, new ConfigLoadRetry(owner.loader));
            }
        }
    }
}
