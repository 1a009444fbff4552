package unnamed;

// Thrown when a request body cannot be encoded.
public final class RequestEncodingException extends RuntimeException {
    public RequestEncodingException(String message) {
        super(message);
    }
}
