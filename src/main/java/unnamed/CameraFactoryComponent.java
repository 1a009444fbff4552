/*
 * Copies the six values of an AdapterConfigBuilder into final fields when constructed. A later
 * reassignment of a builder field doesn't show here, but the objects themselves are shared with
 * the builder.
 */
package unnamed;

import android.content.Context;

/** The camera factory adapter's component, built once from the builder's parts. */
public final class CameraFactoryComponent {
    public final Context context;
    public final ExecutorConfig executorConfig;
    public final CameraPipeHandle cameraPipe;
    public final ValueHolder holder;
    public final CameraOptions options;
    public final CameraExtras extras;

    /**
     * Nothing is checked, so a value left unset on the builder stays null in this component.
     */
    public CameraFactoryComponent(AdapterConfigBuilder builder) {
        this.context = builder.context;
        this.executorConfig = builder.executorConfig;
        this.cameraPipe = builder.cameraPipe;
        this.holder = builder.holder;
        this.options = builder.options;
        this.extras = builder.extras;
    }
}
