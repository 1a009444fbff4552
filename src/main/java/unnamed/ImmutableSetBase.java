package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public abstract class ImmutableSetBase extends AbstractSet {
    // The list view of the set, made on first use by subclasses.
    public transient ImmutableListBase cachedList;

    // Copies the elements into array from index 0 and returns how many were copied.
    public int copyToArray(Object[] array) {
        int n = 0;
        for (Iterator it = iterator(); it.hasNext(); ) {
            array[n++] = it.next();
        }
        return n;
    }
}
