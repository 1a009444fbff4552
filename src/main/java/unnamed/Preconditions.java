/*
 * Static checks that take the message first and the condition second.
 */
package unnamed;

// Precondition checks that throw with the given message.
public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Delegates to StateChecks with the same argument order.
     */
    public static void checkState(String message, boolean condition) {
        StateChecks.checkState(message, condition);
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Returns its argument so the check can wrap an assignment. The exception message is fixed,
     * not supplied by the caller.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
