// Stand-in for Realm's io.realm.RealmList: a plain list (Realm's native library loads only on Android devices).
package io.realm;

import java.util.ArrayList;

/** A list field of a model; here just an ArrayList. */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
