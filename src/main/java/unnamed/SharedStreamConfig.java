package unnamed;

/** The settled configuration of a shared-stream use case. */
public final class SharedStreamConfig implements UseCaseSettings {
    public final FrozenConfig config;

    public SharedStreamConfig(FrozenConfig config) {
        this.config = config;
    }

    @Override
    public Object retrieveOption(Object key, Object valueIfMissing) {
        return config.retrieveOption(key, valueIfMissing);
    }
}
