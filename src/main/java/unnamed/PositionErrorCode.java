package unnamed;

/** Why a position could not be given: a code for the channel and a readable description. */
public enum PositionErrorCode {
    errorWhileAcquiringPosition("ERROR_WHILE_ACQUIRING_POSITION", "An unexpected error occurred while trying to acquire the device's position."),
    locationServicesDisabled("LOCATION_SERVICES_DISABLED", "Location services are disabled. To receive location updates the location services should be enabled.");

    private final String code;
    private final String description;

    PositionErrorCode(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String description() {
        return description;
    }

    @Override
    public String toString() {
        return code;
    }
}
