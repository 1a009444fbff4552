package unnamed;

/** Companion of BillingClientWrapper; it carries no state of its own. */
public final class WrapperCompanion {
    WrapperCompanion() {
    }
}
