/*
 * A read-only snapshot of a mutable config's options, keeping their insertion order.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** An unchangeable copy of a config's options. */
public final class FrozenConfig {
    private final Map<Object, Object> options;

    private FrozenConfig(Map<Object, Object> options) {
        // Copying first keeps later changes to the source out of the snapshot.
        this.options = Collections.unmodifiableMap(new LinkedHashMap<>(options));
    }

    public static FrozenConfig from(MutableConfig config) {
        return new FrozenConfig(config.options);
    }

    public Object retrieveOption(Object key, Object valueIfMissing) {
        // containsKey lets a key mapped to null return null rather than the default.
        return options.containsKey(key) ? options.get(key) : valueIfMissing;
    }
}
