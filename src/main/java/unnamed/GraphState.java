/*
 * The states GraphStateMachine records; a new machine starts at CLOSED.
 */
package unnamed;

public enum GraphState {
    STARTING,
    STARTED,
    CLOSING,
    CLOSED
}
