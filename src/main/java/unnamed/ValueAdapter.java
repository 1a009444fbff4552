package unnamed;

import java.io.IOException;

/** Writes one value of a property to JSON. */
public abstract class ValueAdapter {
    public abstract void write(JsonOutput output, Object value) throws IOException;
}
