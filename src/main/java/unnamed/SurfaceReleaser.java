package unnamed;

import android.view.Surface;

import java.util.function.Consumer;

/** Releases the surface it holds once its consumer is done with it. */
public final class SurfaceReleaser implements Consumer<Object> {
    public final int kind;
    private final Surface surface;

    public SurfaceReleaser(int kind, Surface surface) {
        this.kind = kind;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        surface.release();
    }
}
