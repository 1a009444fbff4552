package unnamed;

/** Device-identifier attribute sent as "true": the device's OS version. */
public final class DeviceVersionFlagKey {
    public static final DeviceVersionFlagKey INSTANCE = new DeviceVersionFlagKey();

    public final String key = "$deviceVersion";

    private DeviceVersionFlagKey() {
    }
}
