package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Tracks the state of the current camera graph; history keeps every state moved through. */
public final class GraphStateMachine {
    public final Object lock = new Object();
    public CameraGraph graph;
    public GraphState state = GraphState.CLOSED;
    public final List<GraphState> history = new ArrayList<>();

    public void transition(GraphState next, Throwable cause) {
        synchronized (lock) {
            state = next;
            history.add(next);
        }
    }
}
