package unnamed;

import java.util.AbstractList;

public abstract class ImmutableListBase extends AbstractList {
    // Copies the elements into array from index 0 and returns how many were copied.
    public int copyToArray(Object[] array) {
        int n = size();
        for (int i = 0; i < n; i++) {
            array[i] = get(i);
        }
        return n;
    }

    // True when the list is a view over another structure's storage.
    public abstract boolean isView();
}
