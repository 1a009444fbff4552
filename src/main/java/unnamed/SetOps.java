package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SetOps {
    private SetOps() {
    }

    // The set's items followed by the new ones, without repeats.
    public static LinkedHashSet plus(Set set, Iterable items) {
        LinkedHashSet result = new LinkedHashSet(set);
        for (Object item : items) {
            result.add(item);
        }
        return result;
    }
}
