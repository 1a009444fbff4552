package unnamed;

// Told which entry was selected.
public interface SelectionObserver {
    void onSelected(SelectionEntry entry);
}
