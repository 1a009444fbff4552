package unnamed;

// Told when an item is selected; returns whether the selection should be shown.
public interface ItemSelectionListener {
    boolean onSelect(SelectableItem item);
}
