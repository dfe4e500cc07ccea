// A small in-memory object store standing in for Realm (io.realm.Realm); not the real library.
package io.realm;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The app's local store: objects kept by class, in the order first written. An object with a
 * public {@code id} field replaces the stored object of its class with the same id. Objects are
 * kept as given, not copied. Writes need an open write transaction; one thread writes at a time.
 */
public class Realm {
    private static final Realm DEFAULT = new Realm();

    private final Map<Class<?>, List<Object>> rows = new ConcurrentHashMap<>();
    private final ReentrantLock writer = new ReentrantLock();

    /** The shared store. */
    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    /** Opens a write transaction; another thread's beginTransaction waits until it is committed. */
    public void beginTransaction() {
        if (isInTransaction()) {
            throw new IllegalStateException("A write transaction is already open on this thread");
        }
        writer.lock();
    }

    /** Commits the write transaction this thread opened. */
    public void commitTransaction() {
        checkWriting();
        writer.unlock();
    }

    /** Whether this thread has a write transaction open. */
    public boolean isInTransaction() {
        return writer.isHeldByCurrentThread();
    }

    /** Waits until no other thread is writing, so a query that follows sees only committed rows. */
    public void refresh() {
        writer.lock();
        writer.unlock();
    }

    /** Inserts the object, or replaces the stored one of its class with the same id. */
    @SuppressWarnings("unchecked")
    public void insertOrUpdate(Object row) {
        checkWriting();
        List<Object> table = rows((Class<Object>) row.getClass());
        Object id = field(row, "id");
        for (int k = 0; k < table.size(); k++) {
            Object old = table.get(k);
            if (old == row || id != null && id.equals(field(old, "id"))) {
                table.set(k, row);
                return;
            }
        }
        table.add(row);
    }

    /** Removes the object from the store. */
    void delete(Object row) {
        checkWriting();
        rows(row.getClass()).remove(row);
    }

    @SuppressWarnings("unchecked")
    <E> List<E> rows(Class<E> type) {
        return (List<E>) rows.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>());
    }

    /** The value of an object's public field, or null when it has no such field. */
    static Object field(Object row, String name) {
        try {
            return row.getClass().getField(name).get(row);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private void checkWriting() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing the store needs an open write transaction");
        }
    }
}
