package leo.work.support.common.format;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {
    // Merge list2 to list1, delete list1's null item; list1's items are kept only if append is true
    public static <T> void mergeLists(List<T> list1, List<T> list2, boolean append) {
        // Stepping i back after a removal re-checks the element that shifted into slot i. list1
        // must be mutable, and nulls in list2 are kept.
        for (int i = 0; i < list1.size(); i++) {
            T item = list1.get(i);
            if (item == null) {
                list1.remove(i);
                i--;
            }
        }
        // Building a separate list first lets list2 be the same list as list1 without clear()
        // emptying it.
        List<T> merged = new ArrayList<>();
        if (append) {
            for (int i = 0; i < list1.size(); i++) {
                merged.add(list1.get(i));
            }
        }
        for (int i = 0; i < list2.size(); i++) {
            merged.add(list2.get(i));
        }
        list1.clear();
        for (int i = 0; i < merged.size(); i++) {
            list1.add(merged.get(i));
        }
    }
}
