/*
 * Runs once the consumer releases an input surface. It stops frame callbacks on the texture, runs
 * a kind 11 TaskRunnable with the surface and texture, then lowers the processor's input count.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.function.Consumer;

/** Frees an input surface and its texture once the consumer is done with them. */
public final class SurfaceReleaseListener implements Consumer<Object> {
    private final SurfaceProcessor processor;
    private final SurfaceTexture texture;
    private final Surface surface;

    public SurfaceReleaseListener(SurfaceProcessor processor, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        // Detaching the listener first means no more frame callbacks arrive for this texture while
        // it is freed.
        texture.setOnFrameAvailableListener(null);
        new TaskRunnable(11, surface, texture).run();
        processor.inputSurfaceCount--;
    }
}
