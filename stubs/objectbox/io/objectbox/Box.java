// Stand-in for ObjectBox's box: puts entities through their generated cursor, removes them by id
// and starts queries; every change is committed to the store file at once.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public long put(T entity) {
        synchronized (store) {
            Transaction tx = new Transaction(store);
            long id = info.getCursorFactory().createCursor(tx, store.newCursorHandle(), store).put(entity);
            tx.commit();
            return id;
        }
    }

    public void remove(long... ids) {
        synchronized (store) {
            BoxStore.Table table = store.table(info.getEntityId());
            for (long id : ids) {
                table.rows.remove(id);
            }
            store.save();
        }
    }

    public void remove(Collection<T> entities) {
        synchronized (store) {
            BoxStore.Table table = store.table(info.getEntityId());
            for (T entity : entities) {
                table.rows.remove(info.getIdGetter().getId(entity));
            }
            store.save();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** The entities, in id order, whose property values start with the given prefixes (ignoring case). */
    @Internal
    public List<T> find(List<Property> properties, List<String> prefixes) {
        synchronized (store) {
            List<T> result = new ArrayList<>();
            for (Map.Entry<Long, Map<Integer, Object>> row : store.table(info.getEntityId()).rows.entrySet()) {
                boolean match = true;
                for (int i = 0; i < properties.size() && match; i++) {
                    Object value = row.getValue().get(properties.get(i).id);
                    match = value instanceof String
                            && ((String) value).regionMatches(true, 0, prefixes.get(i), 0, prefixes.get(i).length());
                }
                if (match) {
                    result.add(BoxStore.read(info, row.getKey(), row.getValue()));
                }
            }
            return result;
        }
    }
}
