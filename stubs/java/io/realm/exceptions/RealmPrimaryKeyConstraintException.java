// Stand-in for Realm's io.realm.exceptions.RealmPrimaryKeyConstraintException (Realm's native library loads only on Android devices).
package io.realm.exceptions;

/** Thrown when an object with the same primary key value already exists. */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
