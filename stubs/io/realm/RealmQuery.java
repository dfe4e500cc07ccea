// A small stand-in for Realm's query type (io.realm.RealmQuery); not the real library.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** The stored objects of one class, narrowed by field filters. */
public class RealmQuery<E> {
    private final List<E> matches;

    public RealmQuery(Realm realm, Class<E> type) {
        this.matches = new ArrayList<>(realm.rows(type));
    }

    /** Keeps the objects whose public field equals value. */
    public RealmQuery<E> equalTo(String field, String value) {
        matches.removeIf(row -> !Objects.equals(value, Realm.field(row, field)));
        return this;
    }

    /** The first match, or null. */
    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    /** Every match, in store order. */
    public List<E> findAll() {
        return matches;
    }
}
