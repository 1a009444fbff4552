/*
 * Fixes the error type to the no-credential type string; callers supply only the message.
 */
package unnamed;

// No credential is available.
public final class NoCredentialError extends GetCredentialError {
    public static final String TYPE = "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL";

    public NoCredentialError(String message) {
        super(TYPE, message);
    }
}
