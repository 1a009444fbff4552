package unnamed;

// A failed credential request: the error type and a message.
public abstract class GetCredentialError extends Exception {
    public final String type;

    protected GetCredentialError(String type, String message) {
        super(message);
        this.type = type;
    }
}
