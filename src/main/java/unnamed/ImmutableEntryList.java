/*
 * Read-only view whose size and elements are read from the backing map on each call, so nothing is
 * copied up front; each get builds a fresh immutable entry.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

// Exposes the key/value pairs stored side by side in the map's array as a list of entries.
public final class ImmutableEntryList extends ReadOnlyList {


    public final CompactImmutableMap map;

    public ImmutableEntryList(CompactImmutableMap map) {
        this.map = map;
    }

    @Override
    public final Object get(int i) {
        CompactImmutableMap compactMap = this.map;
        // Checked against map.size, not the array length, since the array has two slots per entry.
        IndexChecks.checkElementIndex(i, compactMap.size);
        // For example, entry 2 reads its key from slot 4 and its value from slot 5.
        int keySlot = i + i;
        Object[] keysAndValues = compactMap.keysAndValues;
        Object key = keysAndValues[keySlot];
        // A null key or value throws here instead of producing an entry.
        Objects.requireNonNull(key);
        Object value = keysAndValues[keySlot + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final boolean isView() {
        return true;
    }

    @Override
    public final int size() {
        return this.map.size;
    }

}
