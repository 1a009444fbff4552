package unnamed;

/** Device-identifier attribute holding the Android ID. */
public final class ValueKey {
    public static final ValueKey INSTANCE = new ValueKey();

    public final String key = "$androidId";

    private ValueKey() {
    }
}
