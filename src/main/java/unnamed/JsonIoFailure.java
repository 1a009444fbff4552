package unnamed;

/** Reading or writing JSON failed for a reason outside the JSON text itself. */
public final class JsonIoFailure extends RuntimeException {
    public JsonIoFailure(String message) {
        super(message);
    }

    public JsonIoFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
