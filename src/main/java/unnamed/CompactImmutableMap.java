/*
 * Read-only map over a flat pair array, with the rest of the map behaviour coming from
 * ImmutableMapBase. Only the first size pairs count, whatever the array's length. entrySet gives a
 * view that iterates an ImmutableEntryList built over this map and reports size as its size.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

// Map whose keys and values sit side by side in one array: key i at 2i, value i at 2i+1.
public final class CompactImmutableMap extends ImmutableMapBase {
    public final Object[] keysAndValues;
    public final int size;

    public CompactImmutableMap(Object[] keysAndValues, int size) {
        this.keysAndValues = keysAndValues;
        this.size = size;
    }

    @Override
    public Object get(Object key) {
        // Linear scan, so a lookup costs up to size comparisons; with a duplicate key the earliest
        // pair wins. A missing or null key returns null.
        for (int i = 0; i < size; i++) {
            if (keysAndValues[2 * i].equals(key)) {
                return keysAndValues[2 * i + 1];
            }
        }
        return null;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Set entrySet() {
        final ImmutableEntryList entries = new ImmutableEntryList(this);
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return entries.iterator();
            }

            @Override
            public int size() {
                return size;
            }
        };
    }
}
