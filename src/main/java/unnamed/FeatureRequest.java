package unnamed;

import java.util.List;
import java.util.Set;

/** The features a session requires and the use cases it binds. */
public final class FeatureRequest {
    public final Set features;
    public final List useCases;

    public FeatureRequest(Set features, List useCases) {
        this.features = features;
        this.useCases = useCases;
    }
}
