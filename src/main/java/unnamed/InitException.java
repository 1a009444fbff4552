package unnamed;

// An error handed back over a platform channel: a code, a message and optional details.
public class InitException extends RuntimeException {
    public final String code;
    public final Object details;

    public InitException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
