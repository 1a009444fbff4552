/*
 * Value type: two rows are equal when both name and value match.
 */
package unnamed;

import java.util.Objects;

// One name/value metadata row of a stored event.
public final class EventMetadata {
    public final String name;
    public final String value;

    public EventMetadata(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the same two fields hashCode hashes, so equal rows share a hash.
        return o instanceof EventMetadata && ((EventMetadata) o).name.equals(name) && ((EventMetadata) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}
