/*
 * A CameraFeature of type VIDEO_STABILIZATION that carries the requested stabilization mode.
 */
package unnamed;

public class VideoStabilizationFeature extends CameraFeature {
    public final VideoStabilizationMode mode;

    public VideoStabilizationFeature(VideoStabilizationMode mode) {
        super(FeatureType.VIDEO_STABILIZATION);
        this.mode = mode;
    }
}
