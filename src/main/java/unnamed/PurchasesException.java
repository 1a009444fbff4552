package unnamed;

/** A purchases-side failure that the caller catches on its own. */
public class PurchasesException extends Exception {
    public PurchasesException(String message) {
        super(message);
    }
}
