/*
 * Wraps a cause; its message is the cause's toString, or null.
 */
package unnamed;

public class CameraException extends Exception {
    public CameraException(Throwable cause) {
        super(cause);
    }
}
