package unnamed;

/** A listener registered on a graph, with the key it knows the graph by. */
public final class GraphListenerEntry {
    public final GraphListener listener;
    private final Object key;

    public GraphListenerEntry(GraphListener listener, Object key) {
        this.listener = listener;
        this.key = key;
    }

    public Object graphKey() {
        return key;
    }
}
