/*
 * An immutable stored event: a row id, its EventContext, and an Event holding a transport name,
 * payload bytes, wall-clock and uptime timestamps, an optional code and string metadata.
 * Event.toBuilder starts a Builder that copies the metadata map so entries can be added. build
 * then makes a new Event that shares every other field with the source.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

// A stored event with its row id and context.
public final class PersistedEventRecord {
    public final long id;
    public final EventContext context;
    public final Event event;

    public PersistedEventRecord(long id, EventContext context, Event event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    // The event itself: payload, times, optional code and metadata.
    public static final class Event {
        public final String transportName;
        public final byte[] payload;
        public final long eventMillis;
        public final long uptimeMillis;
        /**
         * The code is boxed so an event can have none; null means no code.
         */
        public final Integer code;
        public final Map<String, String> metadata;

        public Event(String transportName, byte[] payload, long eventMillis, long uptimeMillis, Integer code, Map<String, String> metadata) {
            this.transportName = transportName;
            this.payload = payload;
            this.eventMillis = eventMillis;
            this.uptimeMillis = uptimeMillis;
            this.code = code;
            this.metadata = metadata;
        }

        public Builder toBuilder() {
            return new Builder(this);
        }
    }

    public static final class Builder {
        private final Event source;
        private final Map<String, String> metadata;

        Builder(Event source) {
            this.source = source;
            // A fresh HashMap keeps addMetadata from changing the source event's map. A null
            // source map would throw NullPointerException here.
            this.metadata = new HashMap<>(source.metadata);
        }

        /**
         * A name that is already present has its value overwritten.
         */
        public Builder addMetadata(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public Event build() {
            return new Event(source.transportName, source.payload, source.eventMillis, source.uptimeMillis, source.code, metadata);
        }
    }
}
