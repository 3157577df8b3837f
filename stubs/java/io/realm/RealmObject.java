// Stand-in for Realm's io.realm.RealmObject: base class of the models (Realm's native library loads only on Android devices).
package io.realm;

/** Base class of the models kept in the in-memory store. */
public abstract class RealmObject {
    // The store holding this object; null while unmanaged (plain new).
    transient Realm.Store realmStore;
    // Set once the object was deleted from the store.
    transient boolean realmDeleted;

    public boolean isValid() {
        return !realmDeleted;
    }

    public void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("Object is not managed by Realm");
        }
        realmStore.checkInTransaction();
        realmStore.delete(this);
    }
}
