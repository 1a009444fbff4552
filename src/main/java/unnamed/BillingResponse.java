package unnamed;

/** A billing result that answers a queued request. */
public final class BillingResponse extends BillingResult {
    public BillingResponse(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
