package unnamed;

// The request was interrupted and may be retried.
public final class InterruptedCredentialError extends GetCredentialError {
    public static final String TYPE = "android.credentials.GetCredentialException.TYPE_INTERRUPTED";

    public InterruptedCredentialError(String message) {
        super(TYPE, message);
    }
}
