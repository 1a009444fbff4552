package unnamed;

import java.util.AbstractSet;

public abstract class ImmutableSetBase extends AbstractSet {
    // The list view of the set, made on first use by subclasses.
    public transient ImmutableListBase cachedList;

    // Copies the elements into array from index 0 and returns how many were copied.
    public abstract int copyToArray(Object[] array);
}
