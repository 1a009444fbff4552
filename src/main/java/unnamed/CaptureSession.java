package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A capture session: its surfaces, the ones registered, and who hears of its errors. */
public final class CaptureSession {
    public SessionErrorListener errorListener;
    public final SurfaceRegistry surfaceRegistry = new SurfaceRegistry();
    public final List<SessionSurface> surfaces = new ArrayList<>();

    public Iterable allSurfaces() {
        return new ArrayList<>(surfaces);
    }
}
