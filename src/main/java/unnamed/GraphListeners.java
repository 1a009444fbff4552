package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A graph's shared lifecycle state and the listeners told of each change. */
public final class GraphListeners {
    public final StateCell stateFlow = new StateCell(GraphLifecycleState.STOPPED);
    public final List registered = new ArrayList();

    @Override
    public String toString() {
        return "GraphListeners" + registered;
    }
}
