// A small stand-in for Realm's list type (io.realm.RealmList); not the real library.
package io.realm;

import java.util.ArrayList;

/** A list of stored objects, or of objects on their way to the store. */
public class RealmList<E> extends ArrayList<E> {
}
