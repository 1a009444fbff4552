package unnamed;

// The location callback registered with the fused provider for one requester.
public final class LocationUpdateHandler {
    public final LocationRequester client;
    public final Options options;

    public LocationUpdateHandler(LocationRequester client, Options options) {
        this.client = client;
        this.options = options;
    }

    public static final class Options {
        public final boolean useMslAltitude;

        public Options(boolean useMslAltitude) {
            this.useMslAltitude = useMslAltitude;
        }
    }
}
