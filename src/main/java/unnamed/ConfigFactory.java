package unnamed;

/** Gives a use case's config while it is built and the settled config once done. */
public interface ConfigFactory {
    MutableConfig getConfig();

    UseCaseSettings getUseCaseConfig();
}
