// Stand-in for ObjectBox (io.objectbox:objectbox-java 2.9.1), used by the tests on machines for which no
// ObjectBox native library is served (aarch64): an in-memory store with the members the app and its
// generated code call. See stubs/objectbox/README.md.
package io.objectbox;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BoxStore implements Closeable {
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    /** Standalone many-to-many relations by relation id: pairs of source and target ids. */
    private final Map<Integer, Set<List<Long>>> relations = new HashMap<>();
    private boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entityInfos) {
            entityInfos.put(info.getEntityClass(), info);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        internalCheckOpen();
        EntityInfo<T> info = (EntityInfo<T>) entityInfos.get(entityClass);
        if (info == null) throw new IllegalArgumentException(entityClass + " is not a known entity");
        return (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(this, info));
    }

    /** Runs the work while holding the store; a nested call joins the outer one. */
    public void runInTx(Runnable runnable) {
        // An exception keeps the changes made so far, unlike ObjectBox, which aborts the
        // transaction and drops them.
        synchronized (this) {
            runnable.run();
        }
    }

    /** Throws once the store is closed, as every access to a closed store does. */
    public synchronized void internalCheckOpen() {
        if (closed) throw new IllegalStateException("Store is closed");
    }

    @Override
    public synchronized void close() {
        closed = true;
    }

    public synchronized boolean deleteAllFiles() {
        if (!closed) throw new IllegalStateException("Store must be closed");
        boxes.clear();
        relations.clear();
        return true;
    }

    /** The pairs of a standalone relation; used by ToMany. */
    public synchronized Set<List<Long>> internalRelationPairs(int relationId) {
        return relations.computeIfAbsent(relationId, id -> new LinkedHashSet<>());
    }

    /** The store an entity is attached to, from the __boxStore field that the cursors set. */
    public static BoxStore internalStoreOf(Object entity) {
        if (entity == null) return null;
        try {
            Field field = entity.getClass().getField("__boxStore");
            return (BoxStore) field.get(entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(entity.getClass() + " has no __boxStore field", e);
        }
    }

    static void attach(Object entity, BoxStore store) {
        try {
            entity.getClass().getField("__boxStore").set(entity, store);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(entity.getClass() + " has no __boxStore field", e);
        }
    }
}
