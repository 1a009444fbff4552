/*
 * Wraps a Surface with a synchronized use count and a closed flag; incrementUseCount refuses once
 * close has run, and decrementUseCount refuses to go below zero.
 */
package unnamed;

import android.view.Surface;

/** A deferrable surface: counted while in use, unusable once closed. */
public class SessionSurface {
    private final Surface surface;
    private int useCount;
    private boolean closed;

    public SessionSurface(Surface surface) {
        this.surface = surface;
    }

    public Surface getSurface() {
        return surface;
    }

    public synchronized void incrementUseCount() throws SurfacesClosedError {
        if (closed) {
            throw new SurfacesClosedError("DeferrableSurface already closed.", this);
        }
        useCount++;
    }

    public synchronized void decrementUseCount() {
        if (useCount == 0) {
            throw new IllegalStateException("Decrementing use count occurs more times than incrementing");
        }
        useCount--;
    }

    public synchronized void close() {
        // Closing leaves useCount as it is, so holders counted earlier can still decrement
        // afterwards.
        closed = true;
    }
}
