package unnamed;

import io.flutter.view.TextureRegistry;

/** The surface producer's callback, tied to the request whose surface it produces. */
public final class SurfaceCallbacks implements TextureRegistry.SurfaceProducer.Callback {
    public final int kind;
    public final Object target;

    public SurfaceCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
