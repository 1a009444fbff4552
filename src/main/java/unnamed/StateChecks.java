package unnamed;

public final class StateChecks {
    private StateChecks() {
    }

    // Throws IllegalStateException with message unless ok holds.
    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }
}
