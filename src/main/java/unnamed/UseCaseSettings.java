package unnamed;

/** A use case's settled configuration. */
public interface UseCaseSettings {
    String OPTION_CAPTURE_TYPE = "camerax.core.useCase.captureType";

    Object retrieveOption(Object key, Object valueIfMissing);
}
