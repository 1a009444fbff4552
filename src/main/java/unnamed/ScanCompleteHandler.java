/*
 * Completion listener for a scan task; given the same isReleased flag as the failure listener,
 * releaseFrame's compare-and-set lets only the first caller free the frame and bitmap.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Ref;

/** Kind 3: frees the frame once a scan ends, whatever its outcome. */
public final class ScanCompleteHandler implements CompleteListener {
    private final AtomicBoolean isReleased;
    private final Ref.ObjectRef bitmapRef;
    private final CameraFrame frame;
    public final int kind;

    public ScanCompleteHandler(AtomicBoolean isReleased, Ref.ObjectRef bitmapRef, CameraFrame frame, int kind) {
        this.isReleased = isReleased;
        this.bitmapRef = bitmapRef;
        this.frame = frame;
        this.kind = kind;
    }

    @Override
    public void onComplete(PendingTask task) {
        // The task is not read; a repeat release of the same frame does nothing, because
        // releaseFrame acts only on its first call.
        ScannerController.releaseFrame(isReleased, bitmapRef, frame);
    }
}
