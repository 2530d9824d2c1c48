// Stand-in for ObjectBox's query builder: only the startsWith condition (case-insensitive, as in
// ObjectBox 1.x) is offered, since that is the one the app uses.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {
    private final Box<T> box;
    private final List<Property> properties = new ArrayList<>();
    private final List<String> prefixes = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> startsWith(Property property, String value) {
        properties.add(property);
        prefixes.add(value);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(properties), new ArrayList<>(prefixes));
    }
}
