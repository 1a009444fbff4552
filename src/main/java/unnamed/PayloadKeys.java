/*
 * Holds one shared PayloadKeysCompanion instance; the private constructor stops PayloadKeys itself
 * from being created.
 */
package unnamed;

public final class PayloadKeys {
    public static final PayloadKeysCompanion Companion = new PayloadKeysCompanion();

    private PayloadKeys() {
    }
}
