package unnamed;

public final class BarGeometry {
    private BarGeometry() {
    }

    /** An x measured from the leading edge, mirrored across the bitmap width in RTL. */
    public static float xPosition(boolean rtl, int width, float x) {
        return rtl ? width - x : x;
    }
}
