/*
 * Callback that takes a value and returns a value of its own.
 */
package unnamed;

public interface SuccessHandler {
    Object invoke(Object value);
}
