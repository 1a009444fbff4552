package unnamed;

// What the registry keeps for one selectable item.
public final class SelectionEntry {
    public final SelectableItem item;
    public final int index;

    public SelectionEntry(SelectableItem item, int index) {
        this.item = item;
        this.index = index;
    }
}
