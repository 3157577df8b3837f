// Stand-in for Realm's io.realm.RealmChangeListener (Realm's native library loads only on Android devices).
package io.realm;

/** Called after a committed write transaction. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
