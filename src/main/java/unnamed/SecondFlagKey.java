package unnamed;

/** Device-identifier attribute sent as "true": the device's OS version. */
public final class SecondFlagKey {
    public static final SecondFlagKey INSTANCE = new SecondFlagKey();

    public final String key = "$deviceVersion";

    private SecondFlagKey() {
    }
}
