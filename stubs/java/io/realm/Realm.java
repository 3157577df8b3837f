// Stand-in for Realm's io.realm.Realm: an in-memory store (Realm's native library loads only on Android devices).
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/** A cheap handle on the one shared in-memory store. */
public class Realm {

    // The store made by the last init(); guarded by Realm.class.
    private static Store current;

    final Store store;
    private volatile boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    /** Starts a new, empty store and drops the listeners of the old one. */
    public static void init(Context context) {
        Store old;
        synchronized (Realm.class) {
            old = current;
            current = new Store();
        }
        if (old != null) {
            old.clearListeners();
        }
    }

    public static Realm getDefaultInstance() {
        synchronized (Realm.class) {
            if (current == null) {
                throw new IllegalStateException("Call Realm.init(context) first");
            }
            return new Realm(current);
        }
    }

    /** Closes the handle; the listeners added through it stop, as Realm's do. */
    public void close() {
        closed = true;
        store.removeListeners(this);
    }

    // One write transaction at a time: the thread that began holds the store's write lock.
    public void beginTransaction() {
        checkOpen();
        if (store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Already in a write transaction");
        }
        store.writeLock.lock();
        store.begin();
    }

    public void commitTransaction() {
        checkOpen();
        store.checkInTransaction();
        store.commit();
        store.writeLock.unlock();
        store.notifyListeners();
    }

    /** Ends the write transaction and puts back the objects and values it began with. */
    public void cancelTransaction() {
        checkOpen();
        store.checkInTransaction();
        store.rollback();
        store.writeLock.unlock();
    }

    public boolean isInTransaction() {
        checkOpen();
        return store.writeLock.isHeldByCurrentThread();
    }

    public <E extends RealmObject> E createObject(Class<E> cls) {
        checkOpen();
        store.checkInTransaction();
        if (Store.primaryKey(cls) != null) {
            throw new IllegalArgumentException(cls.getSimpleName() + " has a primary key; pass its value");
        }
        return store.add(newInstance(cls));
    }

    public <E extends RealmObject> E createObject(Class<E> cls, Object primaryKeyValue) {
        checkOpen();
        store.checkInTransaction();
        Field key = Store.primaryKey(cls);
        if (key == null) {
            throw new IllegalArgumentException(cls.getSimpleName() + " has no primary key");
        }
        E obj = newInstance(cls);
        try {
            key.set(obj, primaryKeyValue);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        Object value = Store.read(key, obj);
        synchronized (store) {
            for (RealmObject o : store.objects) {
                if (o.getClass() == cls && Objects.equals(Store.read(key, o), value)) {
                    throw new RealmPrimaryKeyConstraintException(
                            cls.getSimpleName() + " with primary key value '" + value + "' already exists");
                }
            }
            return store.add(obj);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> cls) {
        checkOpen();
        return new RealmQuery<>(this, cls);
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has been closed");
        }
    }

    private static <E> E newInstance(Class<E> cls) {
        try {
            java.lang.reflect.Constructor<E> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + cls.getName(), e);
        }
    }

    /** The shared content: objects in insertion order, a version and the listeners. */
    static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        final List<RealmObject> objects = new ArrayList<>();
        private final List<Listener> listeners = new ArrayList<>();
        // Bumped by every change and commit; RealmResults re-run their query when it moved.
        long version;
        // Each object's values when the open transaction began.
        private List<List<Object>> begun;

        void checkInTransaction() {
            if (!writeLock.isHeldByCurrentThread()) {
                throw new IllegalStateException("Not in a write transaction");
            }
        }

        synchronized <E extends RealmObject> E add(E obj) {
            obj.realmStore = this;
            objects.add(obj);
            version++;
            return obj;
        }

        synchronized void delete(RealmObject obj) {
            objects.removeIf(o -> o == obj);
            obj.realmDeleted = true;
            version++;
        }

        synchronized void begin() {
            begun = new ArrayList<>();
            for (RealmObject o : objects) {
                begun.add(values(o));
            }
        }

        // Objects made in the transaction end deleted; the others get back their values.
        @SuppressWarnings("unchecked")
        synchronized void rollback() {
            for (RealmObject o : objects) {
                o.realmDeleted = true;
            }
            objects.clear();
            for (List<Object> saved : begun) {
                RealmObject obj = (RealmObject) saved.get(0);
                int i = 1;
                for (Field f : fields(obj)) {
                    Object value = saved.get(i++);
                    Object now = read(f, obj);
                    if (now instanceof List && value instanceof List) {
                        ((List<Object>) now).clear();
                        ((List<Object>) now).addAll((List<Object>) value);
                    } else if (!Objects.equals(now, value)) {
                        try {
                            f.set(obj, value);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
                obj.realmDeleted = false;
                objects.add(obj);
            }
            version++;
        }

        synchronized void commit() {
            version++;
        }

        @SuppressWarnings("unchecked")
        synchronized void addListener(RealmResults<?> owner, Realm realm, RealmChangeListener<?> listener) {
            Looper looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("Change listeners need a thread with a Looper");
            }
            listeners.add(new Listener(owner, realm, (RealmChangeListener<Object>) listener, new Handler(looper)));
        }

        /** Removes the listeners of a results object, or all those added through a handle. */
        synchronized void removeListeners(Object ownerOrRealm) {
            listeners.removeIf(l -> l.owner == ownerOrRealm || l.realm == ownerOrRealm);
        }

        synchronized void clearListeners() {
            listeners.clear();
        }

        // Posts onChange to the thread of each listener whose results changed, as Realm does;
        // skipped if the listener was removed before delivery.
        synchronized void notifyListeners() {
            for (Listener l : listeners) {
                List<List<Object>> seen = l.owner.snapshot();
                if (seen.equals(l.seen)) {
                    continue;
                }
                l.seen = seen;
                l.handler.post(() -> {
                    synchronized (this) {
                        if (!listeners.contains(l)) {
                            return;
                        }
                    }
                    l.listener.onChange(l.owner);
                });
            }
        }

        /** The field annotated @PrimaryKey in cls or a superclass, or null. */
        static Field primaryKey(Class<?> cls) {
            for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        f.setAccessible(true);
                        return f;
                    }
                }
            }
            return null;
        }

        /** The declared field name of cls or a superclass; IllegalArgumentException if none. */
        static Field findField(Class<?> cls, String name) {
            for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equals(name)) {
                        f.setAccessible(true);
                        return f;
                    }
                }
            }
            throw new IllegalArgumentException("Field '" + name + "' not found in " + cls.getName());
        }

        /** The object itself and the values of its fields, lists copied, to tell a change by. */
        static List<Object> values(Object obj) {
            List<Object> values = new ArrayList<>();
            values.add(obj);
            for (Field f : fields(obj)) {
                Object value = read(f, obj);
                values.add(value instanceof List ? new ArrayList<>((List<?>) value) : value);
            }
            return values;
        }

        /** The instance fields of obj's model class and its superclasses, in one fixed order. */
        static List<Field> fields(Object obj) {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = obj.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        fields.add(f);
                    }
                }
            }
            return fields;
        }

        static Object read(Field f, Object obj) {
            try {
                return f.get(obj);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final class Listener {
        final RealmResults<?> owner;
        final Realm realm;
        final RealmChangeListener<Object> listener;
        final Handler handler;
        // The results as last notified (or as registered).
        List<List<Object>> seen;

        Listener(RealmResults<?> owner, Realm realm, RealmChangeListener<Object> listener, Handler handler) {
            this.owner = owner;
            this.seen = owner.snapshot();
            this.realm = realm;
            this.listener = listener;
            this.handler = handler;
        }
    }
}
