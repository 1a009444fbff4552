package unnamed;

public final class BillingConstants {
    /** The result a connection ends with when the store reported nothing else. */
    public static final BillingResult DEFAULT_RESULT = new BillingResult(0, "");

    private BillingConstants() {
    }
}
