package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * An output surface the processor renders into. requestClose tells the listener given to
 * getSurface, on its executor, that the output should be given up.
 */
public class SurfaceOutput {
    private final Surface surface;
    private Executor executor;
    private Consumer closeListener;
    public boolean closed;

    public SurfaceOutput(Surface surface) {
        this.surface = surface;
    }

    public synchronized Surface getSurface(Executor executor, Consumer listener) {
        this.executor = executor;
        this.closeListener = listener;
        return surface;
    }

    public synchronized void requestClose() {
        if (closeListener != null && !closed) {
            Consumer listener = closeListener;
            executor.execute(() -> listener.accept(this));
        }
    }

    public synchronized void close() {
        closed = true;
    }
}
