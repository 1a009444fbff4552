/*
 * Receives each lifecycle state change, with the key that identifies the graph.
 */
package unnamed;

public interface GraphListener {
    void onStateChanged(Object graphKey, GraphLifecycleState state);
}
