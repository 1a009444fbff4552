package unnamed;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * A request for a surface of a given size. The provider answers it with provideSurface; when the
 * consumer is done with the surface, markSurfaceReleased hands the result to the release listener
 * on its executor.
 */
public class SurfaceRequest {
    public final Size resolution;
    public final boolean isPrimary;
    public final SurfaceSettings settings;
    public Surface surface;
    private Executor releaseExecutor;
    private Consumer releaseListener;

    public SurfaceRequest(Size resolution, boolean isPrimary, SurfaceSettings settings) {
        this.resolution = resolution;
        this.isPrimary = isPrimary;
        this.settings = settings;
    }

    public synchronized void provideSurface(Surface surface, Executor executor, Consumer listener) {
        if (this.surface != null) {
            throw new IllegalStateException("Surface was already provided");
        }
        this.surface = surface;
        this.releaseExecutor = executor;
        this.releaseListener = listener;
    }

    public synchronized void markSurfaceReleased() {
        if (releaseListener != null) {
            Consumer listener = releaseListener;
            Surface released = surface;
            releaseListener = null;
            releaseExecutor.execute(() -> listener.accept(released));
        }
    }
}
