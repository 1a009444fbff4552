package unnamed;

/** Identity of a camera as the validator compares it: its id. */
public interface BillingProduct {
    String id();
}
