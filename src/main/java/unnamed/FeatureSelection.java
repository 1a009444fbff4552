/*
 * Pairs an int kind with a set of features, both fixed at construction.
 */
package unnamed;

import java.util.Set;

public final class FeatureSelection {
    public final int kind;
    public final Set features;

    public FeatureSelection(int kind, Set features) {
        this.kind = kind;
        this.features = features;
    }
}
