/*
 * Wraps the provider states from a location settings check in a nested Response, which is read
 * through the response field.
 */
package unnamed;

// The outcome of a location settings check.
public final class LocationSettingsResult {
    public final Response response;

    public LocationSettingsResult(LocationSettingsStates states) {
        this.response = new Response(states);
    }

    public static final class Response {
        public final LocationSettingsStates states;

        public Response(LocationSettingsStates states) {
            this.states = states;
        }
    }
}
