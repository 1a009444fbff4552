/*
 * Holds a context plus executor config, camera pipe, holder, options and extras in public mutable
 * fields that are set directly.
 */
package unnamed;

import android.content.Context;

public final class AdapterConfigBuilder {
    public Context context;
    public ExecutorConfig executorConfig;
    public CameraPipeHandle cameraPipe;
    public ValueHolder holder;
    public CameraOptions options;
    public CameraExtras extras;
}
