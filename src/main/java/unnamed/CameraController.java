package unnamed;

/** Controls the cameras in use; shutdown stops it for good. */
public class CameraController {
    public boolean shutDown;

    public void shutdown() {
        shutDown = true;
    }
}
