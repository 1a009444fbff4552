package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

/** Builds insertion-ordered maps from key/value pairs. */
public final class MapBuilder {
    private MapBuilder() {
    }

    /** Initial capacity of a hash map that holds the given number of entries without growing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static Map<Object, Object> of(Object... pairs) {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>(mapCapacity(pairs.length));
        for (Object pair : pairs) {
            if (pair instanceof Pair) {
                map.put(((Pair<?, ?>) pair).getFirst(), ((Pair<?, ?>) pair).getSecond());
            } else {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) pair;
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    /** Takes the pairs as one array, as its Kotlin caller passes them. */
    public static Map<Object, Object> fromPairs(Object[] pairs) {
        return of(pairs);
    }

    public static Map<Object, Object> build(Object... pairs) {
        return of(pairs);
    }
}
