package unnamed;

public final class Failures {
    private Failures() {
    }

    public static void illegalState(String message) {
        Errors.illegalState(message);
    }

    /** Fails a decode that met an element index it does not know. */
    public static void failWithIndex(int index, String message) {
        throw new IllegalArgumentException(message + index);
    }
}
