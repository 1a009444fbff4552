/*
 * Failure listener for a scan: it releases the frame and bitmap through releaseFrame, whose
 * compare-and-set flag turns repeat releases into no-ops, then sends a readable message to the
 * controller's error callback.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Ref;

/** Kind 1: reports a failed scan to the error callback and frees the frame. */
public final class ScanFailureHandler implements FailureListener {
    private final ScannerController controller;
    private final AtomicBoolean isReleased;
    private final Ref.ObjectRef bitmapRef;
    private final CameraFrame frame;
    public final int kind;

    public ScanFailureHandler(ScannerController controller, AtomicBoolean isReleased, Ref.ObjectRef bitmapRef, CameraFrame frame, int kind) {
        this.controller = controller;
        this.isReleased = isReleased;
        this.bitmapRef = bitmapRef;
        this.frame = frame;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        // Releasing first frees the frame even if the error callback throws.
        ScannerController.releaseFrame(isReleased, bitmapRef, frame);
        // getLocalizedMessage may be null, for example for an exception built without a message;
        // toString then still gives the class name.
        String message = e.getLocalizedMessage();
        controller.errorCallback.invoke(message != null ? message : e.toString());
    }
}
