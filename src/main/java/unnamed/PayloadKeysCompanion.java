package unnamed;

/** Companion of PayloadKeys; it carries no state of its own. */
public final class PayloadKeysCompanion {
    PayloadKeysCompanion() {
    }
}
