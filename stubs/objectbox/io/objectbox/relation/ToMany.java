// Stand-in for ObjectBox (io.objectbox:objectbox-java 2.9.1), used by the tests on machines for which no
// ObjectBox native library is served (aarch64): an in-memory store with the members the app and its
// generated code call. See stubs/objectbox/README.md.
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads its targets on first use; adds and removes are kept and applied when the owner is put.
 */
public class ToMany<TARGET> extends AbstractList<TARGET> {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private List<TARGET> entities;
    private final List<TARGET> added = new ArrayList<>();
    private final List<TARGET> removed = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    /** Drops the loaded targets and pending changes; the next use loads them again. */
    public synchronized void reset() {
        entities = null;
        added.clear();
        removed.clear();
    }

    @Override
    public synchronized TARGET get(int index) {
        return loaded().get(index);
    }

    @Override
    public synchronized int size() {
        return loaded().size();
    }

    @Override
    public synchronized void add(int index, TARGET target) {
        loaded().add(index, target);
        if (!removed.remove(target)) added.add(target);
    }

    @Override
    public synchronized TARGET remove(int index) {
        TARGET target = loaded().remove(index);
        if (!added.remove(target)) removed.add(target);
        return target;
    }

    private List<TARGET> loaded() {
        if (entities != null) return entities;
        entities = new ArrayList<>();
        long sourceId = relationInfo.sourceInfo.getIdGetter().getId(entity);
        if (sourceId == 0) return entities;
        BoxStore store = BoxStore.internalStoreOf(entity);
        // Loading targets of an entity that has been stored but is not attached to a store throws
        // IllegalStateException in this stub, unlike ObjectBox, which throws its
        // DbDetachedException here.
        if (store == null) throw new IllegalStateException("Cannot resolve relation for detached entities");
        Box<TARGET> targetBox = store.boxFor(relationInfo.targetInfo.getEntityClass());
        Map<Long, Map<Integer, Object>> rows = targetBox.internalRows();
        if (relationInfo.targetIdProperty != null) {
            for (Map<Integer, Object> row : rows.values()) {
                Object id = row.get(relationInfo.targetIdProperty.id);
                if (id != null && ((Number) id).longValue() == sourceId) entities.add(targetBox.internalMaterialize(row));
            }
        } else {
            for (List<Long> pair : store.internalRelationPairs(relationInfo.relationId)) {
                boolean backlink = relationInfo.isBacklink();
                if (pair.get(backlink ? 1 : 0) != sourceId) continue;
                Map<Integer, Object> row = rows.get(pair.get(backlink ? 0 : 1));
                if (row != null) entities.add(targetBox.internalMaterialize(row));
            }
        }
        return entities;
    }

    /** Writes the pending adds and removes once the owner has been put; called by its cursor. */
    @SuppressWarnings("unchecked")
    public synchronized void internalApplyToDb(BoxStore store) {
        if (added.isEmpty() && removed.isEmpty()) return;
        long ownerId = relationInfo.sourceInfo.getIdGetter().getId(entity);
        Box<TARGET> targetBox = store.boxFor(relationInfo.targetInfo.getEntityClass());
        List<TARGET> toAdd = new ArrayList<>(added);
        List<TARGET> toRemove = new ArrayList<>(removed);
        added.clear();
        removed.clear();
        if (relationInfo.targetIdProperty != null) {
            for (TARGET target : toAdd) {
                ((ToOne<Object>) relationInfo.backlinkToOneGetter.getToOne(target)).setTarget(entity);
                targetBox.put(target);
            }
            for (TARGET target : toRemove) {
                relationInfo.backlinkToOneGetter.getToOne(target).setTarget(null);
                targetBox.put(target);
            }
            return;
        }
        Set<List<Long>> pairs = store.internalRelationPairs(relationInfo.relationId);
        for (TARGET target : toAdd) {
            if (relationInfo.targetInfo.getIdGetter().getId(target) == 0) targetBox.put(target);
            pairs.add(pair(ownerId, relationInfo.targetInfo.getIdGetter().getId(target)));
        }
        for (TARGET target : toRemove) {
            pairs.remove(pair(ownerId, relationInfo.targetInfo.getIdGetter().getId(target)));
        }
    }

    private List<Long> pair(long ownerId, long targetId) {
        return relationInfo.isBacklink() ? Arrays.asList(targetId, ownerId) : Arrays.asList(ownerId, targetId);
    }
}
