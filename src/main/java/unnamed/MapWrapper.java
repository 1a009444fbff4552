package unnamed;

import java.util.Collections;
import java.util.Map;

// Hands a built map out read-only.
public final class MapWrapper {
    private MapWrapper() {
    }

    public static Map<Object, Object> wrap(Map<Object, Object> map) {
        return Collections.unmodifiableMap(map);
    }
}
