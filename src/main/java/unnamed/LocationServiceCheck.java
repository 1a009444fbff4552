package unnamed;

// Answers whether location services are enabled once the settings check completes.
public final class LocationServiceCheck {
    public final io.flutter.plugin.common.a result;

    public LocationServiceCheck(io.flutter.plugin.common.a result) {
        this.result = result;
    }
}
