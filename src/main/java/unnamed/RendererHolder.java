/*
 * Holds one GlRenderer in a final field, set at construction.
 */
package unnamed;

public final class RendererHolder {
    public final GlRenderer renderer;

    public RendererHolder(GlRenderer renderer) {
        this.renderer = renderer;
    }
}
