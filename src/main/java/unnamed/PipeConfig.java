/*
 * Bundles the Android context, thread config and interop setup. PipeFactory.create reads these,
 * using the context's CameraManager, to build a CameraPipeHandle.
 */
package unnamed;

import android.content.Context;

public final class PipeConfig {
    public final Context context;
    public final ThreadConfig threadConfig;
    public final CameraInteropSetup interop;

    public PipeConfig(Context context, ThreadConfig threadConfig, CameraInteropSetup interop) {
        this.context = context;
        this.threadConfig = threadConfig;
        this.interop = interop;
    }
}
