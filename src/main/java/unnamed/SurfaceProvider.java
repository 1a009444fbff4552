/*
 * Gets surface requests to answer through their provideSurface method.
 */
package unnamed;

public interface SurfaceProvider {
    void onSurfaceRequested(SurfaceRequest request);
}
