/*
 * A callback told of a capture session's error along with the kind of error.
 */
package unnamed;

public interface SessionErrorListener {
    void onError(CaptureSession session, SessionErrorType type);
}
