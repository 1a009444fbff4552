/*
 * Turns a value graph into JSON on an android.util.JsonWriter, choosing a path for each value by a
 * fixed order of checks: null, Number, Boolean, CharSequence, Collection, Map, class-keyed object
 * encoder, class-keyed value encoder, Enum, then the fallback. Object encoders run between
 * beginObject and endObject and call add(name, value) on this same context for each field, so
 * nesting recurses through one writer. finish flushes what was written.
 */
package unnamed;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

// Writes values as JSON: objects through the encoder registered for their class, plain values
// directly, anything else through the fallback encoder.
public final class JsonObjectEncoderContext {
    public interface ObjectEncoder {
        void encode(Object value, JsonObjectEncoderContext context) throws IOException;
    }

    public interface ValueEncoder {
        void encode(Object value, JsonObjectEncoderContext context) throws IOException;
    }

    public final JsonWriter writer;
    /**
     * Both registries are looked up with the value's exact runtime class.
     */
    private final Map objectEncoders;
    private final Map valueEncoders;
    private final Object fallbackEncoder;
    private final boolean ignoreNullValues;

    public JsonObjectEncoderContext(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    // Writes one field of the object being encoded; a null value is left out when so configured.
    public JsonObjectEncoderContext add(String name, Object value) throws IOException {
        // Returns before name() is called, so a skipped null leaves no dangling key.
        if (value == null && ignoreNullValues) {
            return this;
        }
        writer.name(name);
        return add(value);
    }

    public JsonObjectEncoderContext add(Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else if (value instanceof Boolean) {
            writer.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            writer.value(value.toString());
        } else if (value instanceof Collection) {
            writer.beginArray();
            for (Object item : (Collection<?>) value) {
                add(item);
            }
            writer.endArray();
        } else if (value instanceof Map) {
            writer.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys go through String.valueOf, so a null key is written as "null".
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            writer.endObject();
        } else if (objectEncoders.get(value.getClass()) != null) {
            writer.beginObject();
            ((ObjectEncoder) objectEncoders.get(value.getClass())).encode(value, this);
            writer.endObject();
        } else if (valueEncoders.get(value.getClass()) != null) {
            ((ValueEncoder) valueEncoders.get(value.getClass())).encode(value, this);
        } else if (value instanceof Enum) {
            // Enums are checked after the registries, so a registered encoder takes the place of
            // the plain name.
            writer.value(((Enum<?>) value).name());
        } else {
            // Anything left is written as an object by the fallback, which must be an
            // ObjectEncoder or the cast throws ClassCastException.
            writer.beginObject();
            ((ObjectEncoder) fallbackEncoder).encode(value, this);
            writer.endObject();
        }
        return this;
    }

    public void finish() throws IOException {
        writer.flush();
    }
}
