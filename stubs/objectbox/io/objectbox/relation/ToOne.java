// Stand-in for ObjectBox (io.objectbox:objectbox-java 2.9.1), used by the tests on machines for which no
// ObjectBox native library is served (aarch64): an in-memory store with the members the app and its
// generated code call. See stubs/objectbox/README.md.
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Property;
import java.io.Serializable;
import java.lang.reflect.Field;

/** The target's id lives in the source's id field, or here for a virtual id property. */
public class ToOne<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private long virtualTargetId;
    private TARGET target;
    private long resolvedTargetId;

    @SuppressWarnings("unchecked")
    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    public TARGET getTarget() {
        long id = getTargetId();
        if (id == 0) return null;
        if (target != null && resolvedTargetId == id) return target;
        BoxStore store = BoxStore.internalStoreOf(entity);
        // Resolving the target of a detached entity throws IllegalStateException in this stub,
        // unlike ObjectBox, which throws DbDetachedException with a similar message.
        if (store == null) throw new IllegalStateException("Cannot resolve relation for detached entities");
        target = store.boxFor(relationInfo.targetInfo.getEntityClass()).get(id);
        resolvedTargetId = id;
        return target;
    }

    public void setTarget(TARGET target) {
        this.target = target;
        long id = target == null ? 0 : relationInfo.targetInfo.getIdGetter().getId(target);
        setTargetId(id);
        resolvedTargetId = id;
    }

    /** Sets the target, putting it first if it is new, and puts the source. */
    @SuppressWarnings("unchecked")
    public void setAndPutTarget(TARGET target) {
        BoxStore store = BoxStore.internalStoreOf(entity);
        if (store == null) store = BoxStore.internalStoreOf(target);
        if (store == null) throw new IllegalStateException("Cannot resolve relation for detached entities");
        if (target != null && relationInfo.targetInfo.getIdGetter().getId(target) == 0) {
            store.boxFor(relationInfo.targetInfo.getEntityClass()).put(target);
        }
        setTarget(target);
        store.boxFor((Class<Object>) entity.getClass()).put(entity);
    }

    public long getTargetId() {
        Property<?> property = relationInfo.targetIdProperty;
        if (property.isVirtual) return virtualTargetId;
        try {
            return idField(property).getLong(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setTargetId(long targetId) {
        Property<?> property = relationInfo.targetIdProperty;
        if (property.isVirtual) {
            virtualTargetId = targetId;
            return;
        }
        try {
            idField(property).setLong(entity, targetId);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean internalRequiresPutTarget() {
        return target != null && relationInfo.targetInfo.getIdGetter().getId(target) == 0;
    }

    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        long id = targetCursor.put(target);
        setTargetId(id);
        resolvedTargetId = id;
    }

    public Property<?> internalTargetIdProperty() {
        return relationInfo.targetIdProperty;
    }

    private Field idField(Property<?> property) {
        try {
            Field field = entity.getClass().getDeclaredField(property.name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(entity.getClass() + " has no field " + property.name, e);
        }
    }
}
