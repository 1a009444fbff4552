/*
 * Provider that passes every surface request straight to bindSurface.
 */
package unnamed;

public interface SurfaceRequestListener extends SurfaceProvider {
    void bindSurface(SurfaceRequest request);

    @Override
    default void onSurfaceRequested(SurfaceRequest request) {
        bindSurface(request);
    }
}
