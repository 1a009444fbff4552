package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A camera graph: streams the camera fills, started and closed as one. */
public final class CameraGraph {
    private static int nextId;

    public final CloseFlag closeState = new CloseFlag();
    public final GraphListeners listeners = new GraphListeners();
    public final GraphProcessor processor = new GraphProcessor();
    // Output surfaces by the stream they are bound to.
    public final Map<StreamSurface, android.view.Surface> surfaces = new LinkedHashMap<>();
    private final int id;

    public CameraGraph() {
        synchronized (CameraGraph.class) {
            id = nextId++;
        }
    }

    public void setSurface(StreamSurface stream, android.view.Surface surface) {
        synchronized (surfaces) {
            surfaces.put(stream, surface);
        }
    }

    @Override
    public String toString() {
        return "CameraGraph-" + id;
    }
}
