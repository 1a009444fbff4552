package unnamed;

/** The camera cannot be queried right now. */
public class UnavailableException extends Exception {
    public UnavailableException(String message) {
        super(message);
    }
}
