package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A use case's options by key, open to change. */
public class MutableConfig {
    final Map<Object, Object> options = new LinkedHashMap<>();

    public Object retrieveOption(Object key, Object valueIfMissing) {
        return options.containsKey(key) ? options.get(key) : valueIfMissing;
    }

    public void insertOption(Object key, Object value) {
        options.put(key, value);
    }
}
