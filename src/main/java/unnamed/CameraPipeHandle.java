package unnamed;

import android.hardware.camera2.CameraManager;

/** The camera pipe: its configuration and the camera service it opens devices through. */
public final class CameraPipeHandle {
    public final PipeConfig config;
    public final CameraManager cameraManager;

    public CameraPipeHandle(PipeConfig config, CameraManager cameraManager) {
        this.config = config;
        this.cameraManager = cameraManager;
    }
}
