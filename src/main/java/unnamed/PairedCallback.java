package unnamed;

import android.view.Surface;

import java.util.function.Consumer;

/** Kind 2: when an output asks to close, its surface is unregistered and the output closed. */
public final class PairedCallback implements Consumer<Object> {
    public final int kind;
    private final SurfaceProcessor processor;
    private final SurfaceOutput output;

    public PairedCallback(int kind, SurfaceProcessor processor, SurfaceOutput output) {
        this.kind = kind;
        this.processor = processor;
        this.output = output;
    }

    @Override
    public void accept(Object event) {
        Surface surface = processor.outputSurfaces.remove(output);
        if (surface != null) {
            processor.renderer.outputSurfaces.remove(surface);
        }
        output.close();
    }
}
