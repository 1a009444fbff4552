package unnamed;

import java.util.List;

public final class SurfaceUseCounter {
    private SurfaceUseCounter() {
    }

    /** Counts every surface in use, or none: on a closed one, those already counted are released. */
    public static void incrementAll(List surfaces) throws SurfacesClosedError {
        int i = 0;
        try {
            for (; i < surfaces.size(); i++) {
                ((SessionSurface) surfaces.get(i)).incrementUseCount();
            }
        } catch (SurfacesClosedError e) {
            for (int j = i - 1; j >= 0; j--) {
                ((SessionSurface) surfaces.get(j)).decrementUseCount();
            }
            throw e;
        }
    }

    public static void decrementAll(List surfaces) {
        for (Object surface : surfaces) {
            ((SessionSurface) surface).decrementUseCount();
        }
    }
}
