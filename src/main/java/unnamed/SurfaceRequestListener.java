package unnamed;

public interface SurfaceRequestListener {
    void bindSurface(SurfaceRequest request);
}
