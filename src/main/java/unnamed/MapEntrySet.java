/*
 * Presents an immutable map's entries as a set. Membership is answered by looking each key up in
 * the backing map, while iteration and array copying are handed to a list view over this set that
 * is built on first use and shared.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet extends ImmutableSetBase {
    public final transient int count;
    public final transient Object[] entries;
    public final transient ImmutableMapBase map;

    public MapEntrySet(ImmutableMapBase map, Object[] entries) {
        this.map = map;
        this.entries = entries;
        // size reports this count, which the constructor always sets to 1 whatever the length of
        // entries.
        this.count = 1;
    }

    @Override
    public final int copyToArray(Object[] array) {
        // The list view is created on first use and cached
        ImmutableListBase list = this.cachedList;
        if (list == null) {
            list = new EntrySetList(this);
            this.cachedList = list;
        }
        return list.copyToArray(array);
    }

    @Override
    public final boolean contains(Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry matches only when its value is non-null and equal to the map's value for
            // its key, so an entry with a null value is never reported as contained.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        ImmutableListBase list = this.cachedList;
        if (list == null) {
            list = new EntrySetList(this);
            this.cachedList = list;
        }
        // Iteration walks the same cached list view that copyToArray uses, starting from position
        // 0.
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.count;
    }
}
