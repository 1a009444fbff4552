/*
 * A ResolveResult with one shared instance and no state of its own.
 */
package unnamed;

public final class UnsupportedResult implements ResolveResult {
    public static final UnsupportedResult INSTANCE = new UnsupportedResult();

    private UnsupportedResult() {
    }
}
