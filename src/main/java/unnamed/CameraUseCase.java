package unnamed;

import kotlin.Lazy;

/**
 * A use case bound to the camera. The use-case camera that starts the graph fills all four
 * parts; the plain use cases (preview, capture, analysis) leave them unset.
 */
public class CameraUseCase {
    public CloseFlag closeState;
    public GraphHolder graphHolder;
    public Lazy sessionConfig;
    public Lazy surfaceManager;

    public CameraUseCase() {
        this.closeState = new CloseFlag();
    }

    public CameraUseCase(CloseFlag closeState, GraphHolder graphHolder, Lazy sessionConfig, Lazy surfaceManager) {
        this.closeState = closeState;
        this.graphHolder = graphHolder;
        this.sessionConfig = sessionConfig;
        this.surfaceManager = surfaceManager;
    }
}
