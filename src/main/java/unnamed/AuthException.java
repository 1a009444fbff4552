package unnamed;

// A sign-in error handed back over a platform channel, without details.
public class AuthException extends InitException {
    public AuthException(String code, String message) {
        super(code, message, null);
    }
}
