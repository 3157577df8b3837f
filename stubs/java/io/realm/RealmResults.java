// Stand-in for Realm's io.realm.RealmResults: live query results (Realm's native library loads only on Android devices).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Live results: every read reflects the store's current content. */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private List<E> rows; // last evaluation; guarded by the store
    private long seen;    // store version of that evaluation

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    // Re-runs the query when the store changed since the last evaluation.
    private List<E> rows() {
        Realm.Store store = query.store();
        synchronized (store) {
            if (rows == null || seen != store.version) {
                rows = query.run();
                seen = store.version;
            }
            return rows;
        }
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    /** Each row's values, for the store to tell whether the results changed. */
    List<List<Object>> snapshot() {
        List<List<Object>> values = new ArrayList<>();
        for (E e : rows()) {
            values.add(Realm.Store.values(e));
        }
        return values;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.store().addListener(this, query.realm(), listener);
    }

    public void removeAllChangeListeners() {
        query.store().removeListeners(this);
    }
}
