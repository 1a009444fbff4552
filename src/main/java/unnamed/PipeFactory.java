package unnamed;

import android.hardware.camera2.CameraManager;

public final class PipeFactory {
    private PipeFactory() {
    }

    /** Creates the pipe over the system camera service of the config's context. */
    public static CameraPipeHandle create(PipeConfig config) {
        CameraManager manager = config.context.getSystemService(CameraManager.class);
        return new CameraPipeHandle(config, manager);
    }
}
