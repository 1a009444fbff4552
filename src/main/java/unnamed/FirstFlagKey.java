package unnamed;

/** Device-identifier attribute sent as "true": the request's IP. */
public final class FirstFlagKey {
    public static final FirstFlagKey INSTANCE = new FirstFlagKey();

    public final String key = "$ip";

    private FirstFlagKey() {
    }
}
