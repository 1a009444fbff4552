package unnamed;

/** Receives the one outcome of a billing flow. */
public interface BillingOutcomeHandler {
    void onOutcome(BillingOutcome outcome, BillingExtras extras);

    /** Hands the outcome to the handler; the last two arguments are the caller's defaults. */
    static void handle(BillingOutcomeHandler handler, BillingOutcome outcome, BillingExtras extras, Object unused, int defaults) {
        handler.onOutcome(outcome, extras);
    }
}
