package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

// Maps selected items to their entries and tells the observer, if one is set.
public final class SelectionController {
    public final Registry registry = new Registry();
    public SelectionObserver observer;

    public static final class Registry {
        public final Map<SelectableItem, SelectionEntry> entries = new LinkedHashMap<>();
    }
}
