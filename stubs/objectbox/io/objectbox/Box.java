// Stand-in for ObjectBox (io.objectbox:objectbox-java 2.9.1), used by the tests on machines for which no
// ObjectBox native library is served (aarch64): an in-memory store with the members the app and its
// generated code call. See stubs/objectbox/README.md.
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToOne;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

/** Keeps each object as a row of property values by property id, and builds a new object on every read. */
public class Box<T> {
    private static final AtomicLong nextCursorHandle = new AtomicLong();

    private final BoxStore store;
    private final EntityInfo<T> info;
    private final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public BoxStore getStore() {
        return store;
    }

    /**
     * Neither get nor getAll checks that the store is open, unlike ObjectBox, which throws when a
     * closed store is read; here only puts, through the cursor's boxFor call, and queries, through
     * internalRows, throw after close.
     */
    public synchronized T get(long id) {
        Map<Integer, Object> row = rows.get(id);
        return row == null ? null : materialize(row);
    }

    public synchronized List<T> getAll() {
        List<T> all = new ArrayList<>();
        for (Map<Integer, Object> row : rows.values()) all.add(materialize(row));
        return all;
    }

    public long put(T entity) {
        synchronized (store) {
            try (Cursor<T> cursor = cursor()) {
                return cursor.put(entity);
            }
        }
    }

    public void put(Collection<T> entities) {
        synchronized (store) {
            for (T entity : entities) put(entity);
        }
    }

    public synchronized boolean remove(T entity) {
        return rows.remove(info.getIdGetter().getId(entity)) != null;
    }

    public void attach(T entity) {
        BoxStore.attach(entity, store);
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    Cursor<T> cursor() {
        return info.getCursorFactory().createCursor(new Transaction(), nextCursorHandle.incrementAndGet(), store);
    }

    /** Stores a row that a cursor collected; a new object gets the next id. */
    synchronized long storeRow(long id, Map<Integer, Object> row) {
        if (id == 0) id = ++lastId;
        else lastId = Math.max(lastId, id);
        row.put(info.getIdProperty().id, id);
        rows.put(id, row);
        return id;
    }

    /** The rows of this box, in id order; used by queries and relations. */
    public synchronized Map<Long, Map<Integer, Object>> internalRows() {
        store.internalCheckOpen();
        return new TreeMap<>(rows);
    }

    public synchronized T internalMaterialize(Map<Integer, Object> row) {
        return materialize(row);
    }

    private T materialize(Map<Integer, Object> row) {
        T entity = newInstance();
        for (Property<T> property : info.getAllProperties()) {
            Object value = row.get(property.id);
            if (property.isVirtual) {
                ToOne<?> toOne = toOneFor(entity, property);
                if (toOne != null) toOne.setTargetId(value == null ? 0 : ((Number) value).longValue());
            } else {
                Field field = field(entity.getClass(), property.name);
                if (field != null) setField(entity, field, value);
            }
        }
        attach(entity);
        return entity;
    }

    private static ToOne<?> toOneFor(Object entity, Property<?> property) {
        for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() != ToOne.class) continue;
                field.setAccessible(true);
                try {
                    ToOne<?> toOne = (ToOne<?>) field.get(entity);
                    if (toOne != null && toOne.internalTargetIdProperty() == property) return toOne;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    static void setField(Object entity, Field field, Object value) {
        Class<?> type = field.getType();
        Object converted = value;
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Boolean.class || type == boolean.class) converted = number.longValue() != 0;
            else if (type == Integer.class || type == int.class) converted = number.intValue();
            else if (type == Long.class || type == long.class) converted = number.longValue();
            else if (type == Double.class || type == double.class) converted = number.doubleValue();
            else if (type == Float.class || type == float.class) converted = number.floatValue();
        } else if (value == null && type.isPrimitive()) {
            converted = placeholder(type);
        }
        try {
            field.set(entity, converted);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A value of this type for a constructor argument or an unset primitive field. */
    private static Object placeholder(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == double.class) return 0.0;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        return type == String.class ? "" : null;
    }

    /** Calls the constructor with the most parameters; the fields are then set from the row. */
    private T newInstance() {
        // Unlike ObjectBox, which hands the stored values to an all-properties constructor, this
        // stub passes placeholders such as 0, false and "" and sets the fields afterwards, so any
        // logic in the constructor sees those placeholders rather than the row.
        Constructor<?> best = null;
        for (Constructor<?> c : info.getEntityClass().getDeclaredConstructors()) {
            if (!c.isSynthetic() && (best == null || c.getParameterCount() > best.getParameterCount())) best = c;
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) args[i] = placeholder(types[i]);
        try {
            best.setAccessible(true);
            @SuppressWarnings("unchecked") T entity = (T) best.newInstance(args);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + info.getEntityClass(), e);
        }
    }

}
