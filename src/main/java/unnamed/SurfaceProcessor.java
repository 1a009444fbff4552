/*
 * Holds the state a GL surface processor works on. This includes the renderer, its executor and
 * handler, up to two input textures, and the output surfaces keyed by their SurfaceOutput.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/** Feeds camera input textures through the GL renderer into the registered output surfaces. */
public final class SurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final GlRenderer renderer;
    public final Executor executor;
    public final Handler handler;
    /**
     * SurfaceReleaseListener lowers this count as each input surface is released.
     */
    public int inputSurfaceCount;
    public SurfaceTexture primaryTexture;
    public SurfaceTexture secondaryTexture;
    /**
     * LinkedHashMap keeps the outputs in the order they were added when iterated.
     */
    public final Map<SurfaceOutput, Surface> outputSurfaces = new LinkedHashMap<>();
    public int framesAvailable;

    public SurfaceProcessor(GlRenderer renderer, Executor executor, Handler handler) {
        this.renderer = renderer;
        this.executor = executor;
        this.handler = handler;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Each frame callback only raises this count; nothing is drawn in this method.
        framesAvailable++;
    }
}
