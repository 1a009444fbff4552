/*
 * Anything that can be told to stop through a single method.
 */
package unnamed;

public interface Stoppable {
    void stop();
}
