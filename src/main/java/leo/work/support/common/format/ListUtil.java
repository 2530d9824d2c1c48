package leo.work.support.common.format;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {
    // Merge source to target, delete target's null item; target's items are kept only if append is true
    public static <T> void mergeLists(List<T> target, List<T> source, boolean append) {
        // Stepping i back after a removal re-checks the element that shifted into slot i. target
        // must be mutable, and nulls in source are kept.
        for (int i = 0; i < target.size(); i++) {
            T item = target.get(i);
            if (item == null) {
                target.remove(i);
                i--;
            }
        }
        // Building a separate list first lets source be the same list as target without clear()
        // emptying it.
        List<T> merged = new ArrayList<>();
        if (append) {
            for (int i = 0; i < target.size(); i++) {
                merged.add(target.get(i));
            }
        }
        for (int i = 0; i < source.size(); i++) {
            merged.add(source.get(i));
        }
        target.clear();
        for (int i = 0; i < merged.size(); i++) {
            target.add(merged.get(i));
        }
    }
}
