package unnamed;

/** A feature's unmet requirement: the use cases, one of which must be bound for it. */
public final class UseCaseConfig {
    public final String requiredUseCases;
    public final CameraFeature feature;

    public UseCaseConfig(String requiredUseCases, CameraFeature feature) {
        this.requiredUseCases = requiredUseCases;
        this.feature = feature;
    }

    @Override
    public String toString() {
        return feature + " requires " + requiredUseCases;
    }
}
