/*
 * Streams the members of one JSON object to target: name stores a pending key, and value writes
 * the comma, key, colon and value into a reusable buffer through CameraValidator, then copies that
 * buffer out. A second name before a value, or a value before any name, throws
 * IllegalStateException.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes the members of one JSON object: name() gives the key of the next value. The text goes
 * through the JSON writer role of CameraValidator.
 */
public class JsonOutput {
    private final CharArrayWriter buffer = new CharArrayWriter(64);
    private final CameraValidator out = new CameraValidator(buffer);
    private final Writer target;
    private String pendingName;
    private boolean first = true;

    public JsonOutput(Writer target) {
        this.target = target;
    }

    public JsonOutput name(String name) {
        if (pendingName != null) {
            throw new IllegalStateException("Already wrote a name, expecting a value.");
        }
        pendingName = name;
        return this;
    }

    public JsonOutput value(String value) throws IOException {
        if (pendingName == null) {
            throw new IllegalStateException("Expecting a name before a value.");
        }
        // Reset for each member, so only the current member is copied to target.
        buffer.size = 0;
        if (!first) {
            out.writeCharValue(',');
        }
        first = false;
        out.writeStringValue(pendingName);
        out.writeCharValue(':');
        if (value == null) {
            // A null value goes into the buffer as the bare literal rather than through
            // writeStringValue.
            buffer.append("null");
        } else {
            out.writeStringValue(value);
        }
        pendingName = null;
        target.write((char[]) buffer.buffer, 0, buffer.size);
        return this;
    }
}
