package unnamed;

/** How a billing flow ended: the store's response code and its message. */
public final class BillingOutcome {
    public final int responseCode;
    public final String message;

    public BillingOutcome(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "BillingOutcome(responseCode=" + responseCode + ", message=" + message + ")";
    }
}
