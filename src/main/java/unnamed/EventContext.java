/*
 * Where a group of events goes, built through Builder.
 */
package unnamed;

// Where a group of events goes: backend name, priority and optional extras.
public final class EventContext {
    public final String backendName;
    public final EventPriority priority;
    public final byte[] extras;

    /**
     * Package-private, so other code builds contexts through builder().
     */
    EventContext(String backendName, EventPriority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static Builder builder() {
        Builder builder = new Builder();
        // Priority starts at DEFAULT, so a build that never sets it still has one.
        builder.priority = EventPriority.DEFAULT;
        return builder;
    }

    public static final class Builder {
        public String backendName;
        public EventPriority priority;
        public byte[] extras;

        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        /**
         * Extras has no setter and stays null unless the field is assigned.
         */
        public EventContext build() {
            return new EventContext(backendName, priority, extras);
        }
    }
}
