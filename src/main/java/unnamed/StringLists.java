/*
 * Wraps varargs strings in a fixed-size list backed by the given array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class StringLists {
    private StringLists() {
    }

    public static List<String> asList(String... items) {
        return Arrays.asList(items);
    }
}
