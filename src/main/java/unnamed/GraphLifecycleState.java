/*
 * Four graph lifecycle states; GraphListeners starts its state at STOPPED.
 */
package unnamed;

public enum GraphLifecycleState {
    STOPPED,
    STARTING,
    STARTED,
    STOPPING
}
