package unnamed;

import java.util.AbstractMap;

/** One key and value of a JSON object being built. */
public final class JsonField extends AbstractMap.SimpleImmutableEntry<String, Object> {
    public JsonField(String key, Object value) {
        super(key, value);
    }
}
