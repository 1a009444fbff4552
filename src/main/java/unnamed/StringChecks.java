package unnamed;

public final class StringChecks {
    private StringChecks() {
    }

    /** Equality that also holds for two nulls. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean matches(String a, String b) {
        return areEqual(a, b);
    }
}
