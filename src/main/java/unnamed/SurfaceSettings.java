/*
 * Surface option, fixed at construction, telling whether YUV output is allowed.
 */
package unnamed;

public final class SurfaceSettings {
    private final boolean yuvAllowed;

    public SurfaceSettings(boolean yuvAllowed) {
        this.yuvAllowed = yuvAllowed;
    }

    public boolean allowsYuv() {
        return yuvAllowed;
    }
}
