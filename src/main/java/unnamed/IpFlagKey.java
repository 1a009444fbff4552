package unnamed;

/** Device-identifier attribute sent as "true": the request's IP. */
public final class IpFlagKey {
    public static final IpFlagKey INSTANCE = new IpFlagKey();

    public final String key = "$ip";

    private IpFlagKey() {
    }
}
