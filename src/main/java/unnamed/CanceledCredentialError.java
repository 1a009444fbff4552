/*
 * A credential error tagged with the platform's user-cancelled type string; callers give only the
 * message.
 */
package unnamed;

// The user cancelled the request.
public final class CanceledCredentialError extends GetCredentialError {
    public static final String TYPE = "android.credentials.GetCredentialException.TYPE_USER_CANCELED";

    public CanceledCredentialError(String message) {
        super(TYPE, message);
    }
}
