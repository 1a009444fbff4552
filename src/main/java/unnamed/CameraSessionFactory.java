package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.util.Size;

import java.util.List;

/**
 * Static wrappers so camera2 configuration objects are built in one place.
 */
public abstract class CameraSessionFactory {

    public static OutputConfiguration createOutputConfiguration(int format, Size s) {
        return new OutputConfiguration(format, s);
    }

    /**
     * i is passed through unchanged as the session type.
     */
    public static SessionConfiguration createSessionConfiguration(int i, List outputConfigs) {
        return new SessionConfiguration(i, outputConfigs);
    }
}
