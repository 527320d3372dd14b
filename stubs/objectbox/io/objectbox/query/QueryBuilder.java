// Stand-in for ObjectBox (io.objectbox:objectbox-java 2.9.1), used by the tests on machines for which no
// ObjectBox native library is served (aarch64): an in-memory store with the members the app and its
// generated code call. See stubs/objectbox/README.md.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import java.util.ArrayList;
import java.util.List;

/** Conditions are joined with AND, except that or() joins the last one with the next. */
public class QueryBuilder<T> {
    private final Box<T> box;
    private final List<List<Query.Condition>> groups = new ArrayList<>();
    private boolean orNext;
    private Property<T> order;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    /** Matches strings that are equal, ignoring case; never null. */
    public QueryBuilder<T> equal(Property<T> property, String value) {
        return add(new Query.Condition(property, Query.Operation.EQUAL, value));
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return add(new Query.Condition(property, Query.Operation.EQUAL, value));
    }

    /** Matches strings that contain the value, ignoring case; never null. */
    public QueryBuilder<T> contains(Property<T> property, String value) {
        return add(new Query.Condition(property, Query.Operation.CONTAINS, value));
    }

    public QueryBuilder<T> or() {
        if (groups.isEmpty() || orNext) throw new IllegalStateException("or() needs a condition before it");
        orNext = true;
        return this;
    }

    /** Sorts ascending by the property. */
    public QueryBuilder<T> order(Property<T> property) {
        order = property;
        return this;
    }

    public Query<T> build() {
        if (orNext) throw new IllegalStateException("or() needs a condition after it");
        return new Query<>(box, groups, order);
    }

    private QueryBuilder<T> add(Query.Condition condition) {
        if (orNext) groups.get(groups.size() - 1).add(condition);
        else groups.add(new ArrayList<>(List.of(condition)));
        orNext = false;
        return this;
    }
}
