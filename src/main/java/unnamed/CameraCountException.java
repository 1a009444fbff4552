package unnamed;

/** The cameras found do not cover a lens facing the device declares. */
public class CameraCountException extends Exception {
    public final int availableCameraCount;

    public CameraCountException(int availableCameraCount, Throwable cause) {
        super("Expected camera missing from device with " + availableCameraCount + " cameras", cause);
        this.availableCameraCount = availableCameraCount;
    }
}
