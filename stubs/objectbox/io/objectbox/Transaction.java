// Stand-in for ObjectBox's write transaction: collects the rows a cursor writes and hands them to
// the store on commit (nothing is applied when it is never committed).
package io.objectbox;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Transaction {
    final BoxStore store;
    final List<Object[]> puts = new ArrayList<>();

    Transaction(BoxStore store) {
        this.store = store;
    }

    void stagePut(int entityId, long key, Map<Integer, Object> row) {
        puts.add(new Object[]{entityId, key, row});
    }

    @SuppressWarnings("unchecked")
    void commit() {
        for (Object[] put : puts) {
            store.table((Integer) put[0]).rows.put((Long) put[1], (Map<Integer, Object>) put[2]);
        }
        puts.clear();
        store.save();
    }
}
