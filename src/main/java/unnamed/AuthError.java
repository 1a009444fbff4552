package unnamed;

// An authorization failure as answered to the caller: its code, message and details.
public final class AuthError {
    public final AuthErrorCode code;
    public final String message;
    public final Object details;

    public AuthError(AuthErrorCode code, String message, Object details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
