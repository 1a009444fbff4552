package unnamed;

import java.util.Iterator;
import java.util.List;

public final class CollectionsExt {
    private CollectionsExt() {
    }

    public static List toList(Iterable items) {
        return ListBuilder.toList(items);
    }

    // The first item, or null when there is none.
    public static Object firstElement(Iterable items) {
        Iterator it = items.iterator();
        return it.hasNext() ? it.next() : null;
    }
}
