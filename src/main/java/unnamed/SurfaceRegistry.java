package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Surfaces already registered for a session. */
public final class SurfaceRegistry {
    public final List surfaces = new ArrayList();
}
