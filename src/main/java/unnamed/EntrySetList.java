package unnamed;

import java.util.AbstractMap;

// List view of a MapEntrySet: entry i is read from slots 2i and 2i+1 of the set's array.
public final class EntrySetList extends ImmutableListBase {
    public final MapEntrySet set;

    public EntrySetList(MapEntrySet set) {
        this.set = set;
    }

    @Override
    public Object get(int i) {
        IndexChecks.checkElementIndex(i, set.count);
        Object[] entries = set.entries;
        return new AbstractMap.SimpleImmutableEntry(entries[2 * i], entries[2 * i + 1]);
    }

    @Override
    public boolean isView() {
        return true;
    }

    @Override
    public int size() {
        return set.count;
    }
}
