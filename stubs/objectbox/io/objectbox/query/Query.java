// Stand-in for ObjectBox's built query: find() returns the matching entities in id order.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.List;

public class Query<T> {
    private final Box<T> box;
    private final List<Property> properties;
    private final List<String> prefixes;

    Query(Box<T> box, List<Property> properties, List<String> prefixes) {
        this.box = box;
        this.properties = properties;
        this.prefixes = prefixes;
    }

    public List<T> find() {
        return box.find(properties, prefixes);
    }

    /** The stand-in holds no native resources: closing releases nothing. */
    public void close() {
    }
}
