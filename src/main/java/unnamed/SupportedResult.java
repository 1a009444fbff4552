/*
 * Resolve result that carries the feature selection found supported.
 */
package unnamed;

public final class SupportedResult implements ResolveResult {
    public final FeatureSelection selection;

    public SupportedResult(FeatureSelection selection) {
        this.selection = selection;
    }
}
