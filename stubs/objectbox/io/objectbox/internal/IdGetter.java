// Stand-in for ObjectBox's id reader: the generated *_ classes implement it to read an entity's id.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
