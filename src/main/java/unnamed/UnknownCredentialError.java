package unnamed;

// The request failed for an unknown reason.
public final class UnknownCredentialError extends GetCredentialError {
    public static final String TYPE = "android.credentials.GetCredentialException.TYPE_UNKNOWN";

    public UnknownCredentialError(String message) {
        super(TYPE, message);
    }
}
