/*
 * Wraps one item in the immutable single-element list from Collections.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ListFactory {
    private ListFactory() {
    }

    public static List singletonList(Object item) {
        return Collections.singletonList(item);
    }
}
