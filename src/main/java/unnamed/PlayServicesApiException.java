/*
 * A checked exception carrying a Status; the status code and optional message form its text.
 */
package unnamed;

// A Play services call failed with the given status.
public class PlayServicesApiException extends Exception {
    public final Status status;

    public PlayServicesApiException(Status status) {
        // A null message leaves only the code and separator: Status(3, null) gives "3: ", and
        // Status(3, "x") gives "3: x".
        super(status.statusCode + ": " + (status.message != null ? status.message : ""));
        this.status = status;
    }

    public static final class Status {
        public final int statusCode;
        public final String message;

        public Status(int statusCode, String message) {
            this.statusCode = statusCode;
            this.message = message;
        }
    }
}
