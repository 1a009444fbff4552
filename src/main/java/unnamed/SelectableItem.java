package unnamed;

// An item the user can select, such as a tab or a menu entry.
public interface SelectableItem {
}
