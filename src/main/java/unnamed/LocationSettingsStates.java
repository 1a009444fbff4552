package unnamed;

// Which location providers the settings check found usable.
public final class LocationSettingsStates {
    public final boolean gpsUsable;
    public final boolean networkUsable;

    public LocationSettingsStates(boolean gpsUsable, boolean networkUsable) {
        this.gpsUsable = gpsUsable;
        this.networkUsable = networkUsable;
    }
}
