/*
 * Stores a list of deferred values behind the nested Entries view, which entriesOf exposes for
 * lookups by index.
 */
package unnamed;

import java.util.List;

// Holds the deferred values awaited by index.
public final class JobRegistry {
    private final Entries entries;

    public JobRegistry(List<DeferredValue> deferreds) {
        // The list is kept by reference, so later changes to it show through Entries.
        this.entries = new Entries(deferreds);
    }

    public static Entries entriesOf(JobRegistry registry) {
        return registry.entries;
    }

    public static final class Entries {
        private final List<DeferredValue> deferreds;

        Entries(List<DeferredValue> deferreds) {
            this.deferreds = deferreds;
        }

        public DeferredValue deferredAt(int index) {
            return deferreds.get(index);
        }
    }
}
