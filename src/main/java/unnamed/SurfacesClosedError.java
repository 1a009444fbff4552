/*
 * Checked error raised for a closed session surface, carrying that surface.
 */
package unnamed;

public class SurfacesClosedError extends Exception {
    public final SessionSurface surface;

    public SurfacesClosedError(String message, SessionSurface surface) {
        super(message);
        this.surface = surface;
    }
}
