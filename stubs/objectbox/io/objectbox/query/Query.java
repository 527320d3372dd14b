// Stand-in for ObjectBox (io.objectbox:objectbox-java 2.9.1), used by the tests on machines for which no
// ObjectBox native library is served (aarch64): an in-memory store with the members the app and its
// generated code call. See stubs/objectbox/README.md.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Runs against the box's rows on every call, so a query kept in a field stays current. */
public class Query<T> {
    enum Operation { EQUAL, CONTAINS }

    static class Condition {
        final Property<?> property;
        final Operation operation;
        Object value;

        Condition(Property<?> property, Operation operation, Object value) {
            this.property = property;
            this.operation = operation;
            this.value = value;
        }

        boolean matches(Map<Integer, Object> row) {
            Object stored = row.get(property.id);
            if (stored == null) return false;
            if (value instanceof Boolean) return (((Number) stored).longValue() != 0) == (Boolean) value;
            String text = ((String) stored).toLowerCase();
            String wanted = ((String) value).toLowerCase();
            return operation == Operation.EQUAL ? text.equals(wanted) : text.contains(wanted);
        }
    }

    private final Box<T> box;
    private final List<List<Condition>> groups;
    private final Property<T> order;

    Query(Box<T> box, List<List<Condition>> groups, Property<T> order) {
        this.box = box;
        this.groups = groups;
        this.order = order;
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (Map<Integer, Object> row : rows()) result.add(box.internalMaterialize(row));
        return result;
    }

    /** The one match, or null; more than one match throws. */
    public T findUnique() {
        List<Map<Integer, Object>> rows = rows();
        if (rows.size() > 1) throw new IllegalStateException("Query does not have a unique result (" + rows.size() + " matches)");
        return rows.isEmpty() ? null : box.internalMaterialize(rows.get(0));
    }

    /** Removes every match and returns how many there were. */
    public long remove() {
        List<T> matches = find();
        for (T entity : matches) box.remove(entity);
        return matches.size();
    }

    /** Sets the value of the condition on this property. */
    public Query<T> setParameter(Property<?> property, String value) {
        boolean found = false;
        for (List<Condition> group : groups) {
            for (Condition condition : group) {
                if (condition.property == property) {
                    condition.value = value;
                    found = true;
                }
            }
        }
        if (!found) throw new IllegalArgumentException("No condition on " + property);
        return this;
    }

    private synchronized List<Map<Integer, Object>> rows() {
        List<Map<Integer, Object>> matches = new ArrayList<>();
        for (Map<Integer, Object> row : box.internalRows().values()) {
            boolean all = true;
            for (List<Condition> group : groups) {
                boolean any = false;
                for (Condition condition : group) any |= condition.matches(row);
                all &= any;
            }
            if (all) matches.add(row);
        }
        if (order != null) matches.sort(Comparator.comparing(row -> (Comparable) sortKey(row.get(order.id)),
                Comparator.nullsFirst(Comparator.naturalOrder())));
        return matches;
    }

    private static Comparable<?> sortKey(Object value) {
        if (value instanceof String) return ((String) value).toLowerCase();
        if (value instanceof Number) return ((Number) value).doubleValue();
        return (Comparable<?>) value;
    }
}
