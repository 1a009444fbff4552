package unnamed;

/** Which lens facings the validator must find a camera for. */
public final class CameraFacingFlags {
    public final boolean hasBack;
    public final boolean hasFront;

    public CameraFacingFlags(boolean hasBack, boolean hasFront) {
        this.hasBack = hasBack;
        this.hasFront = hasFront;
    }
}
