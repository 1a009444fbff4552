package unnamed;

/** A feature a use-case group may ask of the camera. */
public class CameraFeature {
    private final FeatureType type;

    public CameraFeature(FeatureType type) {
        this.type = type;
    }

    public FeatureType getType() {
        return type;
    }

    public boolean isSupported(CameraDetails details, FeatureRequest request) {
        return details.supportedTypes.contains(type);
    }

    @Override
    public String toString() {
        return "CameraFeature(" + type + ")";
    }
}
