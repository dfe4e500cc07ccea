// A small stand-in for Realm's stored-object base (io.realm.RealmObject); not the real library.
package io.realm;

/** Base of the objects the app keeps in the local store. */
public class RealmObject {

    /** Deletes this object from the store; a write transaction must be open. */
    public void deleteFromRealm() {
        Realm.getDefaultInstance().delete(this);
    }
}
