/*
 * Copies an Iterable into a new ArrayList or an insertion-ordered set, or appends one element to a
 * copy of a list; the inputs are not changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class ListBuilder {
    private ListBuilder() {
    }

    public static List toList(Iterable items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    // Distinct items, in first-seen order.
    public static LinkedHashSet toSet(Iterable items) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }

    // A new list of list's items followed by element.
    public static List concat(Object element, List list) {
        // Sized for one more than list, so a 3-item list gives a 4-item result with element last.
        ArrayList result = new ArrayList(list.size() + 1);
        result.addAll(list);
        result.add(element);
        return result;
    }
}
