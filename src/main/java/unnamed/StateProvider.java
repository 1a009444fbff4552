/*
 * Anything that can hand out its current state as a snapshot.
 */
package unnamed;

public interface StateProvider {
    StateSnapshot getState();
}
