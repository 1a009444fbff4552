/*
 * Bundles the controller, the lazily made rotation tracker, the camera repository and the
 * executor, so shutdown can reach each of them. All four are fixed when constructed.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.Lazy;

/** The camera runtime's parts that shutdown tears down. */
public final class CameraRuntime {
    public final CameraController controller;
    /**
     * Kept as Lazy, so the tracker is made only when its value is first asked for.
     */
    public final Lazy rotationTracker;
    public final CameraInfoSet cameraRepository;
    public final Executor executor;

    public CameraRuntime(CameraController controller, Lazy rotationTracker, CameraInfoSet cameraRepository, Executor executor) {
        this.controller = controller;
        this.rotationTracker = rotationTracker;
        this.cameraRepository = cameraRepository;
        this.executor = executor;
    }
}
