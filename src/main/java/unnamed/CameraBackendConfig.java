package unnamed;

/** Backend choice handed to the camera pipe's interop setup. */
public final class CameraBackendConfig {
    public final String backendId;

    public CameraBackendConfig(String backendId) {
        this.backendId = backendId;
    }
}
