// Stand-in for Realm's io.realm.RealmQuery: filters the in-memory store (Realm's native library loads only on Android devices).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** A query on one model class; all conditions must hold. */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> cls;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> cls) {
        this.realm = realm;
        this.cls = cls;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return add(field, value, true);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return add(field, value, true);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return add(field, value, true);
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        return add(field, value, false);
    }

    public RealmQuery<E> notEqualTo(String field, Integer value) {
        return add(field, value, false);
    }

    public E findFirst() {
        realm.checkOpen();
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(this);
    }

    Realm realm() {
        return realm;
    }

    Realm.Store store() {
        return realm.store;
    }

    /** The matching objects in insertion order, as an unmodifiable list. */
    List<E> run() {
        List<E> rows = new ArrayList<>();
        synchronized (realm.store) {
            for (RealmObject o : realm.store.objects) {
                if (o.getClass() == cls && matches(o)) {
                    rows.add(cls.cast(o));
                }
            }
        }
        return Collections.unmodifiableList(rows);
    }

    private boolean matches(Object obj) {
        for (Condition c : conditions) {
            Object v = obj;
            for (Field f : c.path) {
                v = Realm.Store.read(f, v);
                if (v == null) {
                    break; // a null link compares as null
                }
            }
            // Matching uses Objects.equals on the boxed values, so an Integer condition never
            // matches a long, short or byte field in this stub, unlike Realm, which compares all
            // of its integer field types by numeric value.
            if (Objects.equals(v, c.value) != c.equal) {
                return false;
            }
        }
        return true;
    }

    // Resolves a (dotted) field path against the declared types.
    private RealmQuery<E> add(String path, Object value, boolean equal) {
        List<Field> fields = new ArrayList<>();
        Class<?> type = cls;
        for (String name : path.split("\\.")) {
            Field f = Realm.Store.findField(type, name);
            fields.add(f);
            type = f.getType();
        }
        conditions.add(new Condition(fields, value, equal));
        return this;
    }

    private static final class Condition {
        final List<Field> path;
        final Object value;
        final boolean equal;

        Condition(List<Field> path, Object value, boolean equal) {
            this.path = path;
            this.value = value;
            this.equal = equal;
        }
    }
}
