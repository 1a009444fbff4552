/*
 * Static helpers that build camera2 output and session configurations straight from their
 * constructors, adding no checks or defaults of their own.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.util.Size;

import java.util.List;

public abstract class CameraSessionFactory {

    public static OutputConfiguration createOutputConfiguration(int format, Size size) {
        // Format and size go to the constructor unchanged.
        return new OutputConfiguration(format, size);
    }

    /**
     * sessionType is passed through unchanged.
     */
    public static SessionConfiguration createSessionConfiguration(int sessionType, List outputConfigs) {
        return new SessionConfiguration(sessionType, outputConfigs);
    }
}
