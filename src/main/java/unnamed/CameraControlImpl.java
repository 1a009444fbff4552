package unnamed;

/** The camera's control: zoom is clamped to the camera's supported range. */
public class CameraControlImpl {
    public final float minZoomRatio;
    public final float maxZoomRatio;
    public float zoomRatio = 1f;

    public CameraControlImpl(float minZoomRatio, float maxZoomRatio) {
        this.minZoomRatio = minZoomRatio;
        this.maxZoomRatio = maxZoomRatio;
    }

    public void setZoomRatio(float ratio) {
        zoomRatio = Math.max(minZoomRatio, Math.min(maxZoomRatio, ratio));
    }
}
