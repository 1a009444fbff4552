package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

/** The use-case camera's graph with its binding, state machine and stream map. */
public final class GraphHolder {
    private final CameraGraph graph;
    public final GraphBinding graphBinding = new GraphBinding();
    public final GraphStateMachine stateMachine;
    // Maps each session surface to the graph stream it feeds.
    public final Lazy streamConfig;

    public GraphHolder(CameraGraph graph, GraphStateMachine stateMachine, Lazy streamConfig) {
        this.graph = graph;
        this.stateMachine = stateMachine;
        this.streamConfig = streamConfig;
    }

    public CameraGraph graph() {
        return graph;
    }

    public List streamsFor(List surfaces) {
        Map streams = (Map) streamConfig.getValue();
        List result = new ArrayList();
        for (Object surface : surfaces) {
            Object stream = streams.get(surface);
            if (stream != null) {
                result.add(stream);
            }
        }
        return result;
    }
}
