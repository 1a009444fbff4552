package unnamed;

/** The bound camera the scanner drives. */
public final class ScannerCamera {
    private final CameraControlImpl control;

    public ScannerCamera(CameraControlImpl control) {
        this.control = control;
    }

    public Object getCameraControl() {
        return control;
    }
}
