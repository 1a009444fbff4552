package unnamed;

/** The map renderer the maps SDK runs with. */
public enum RendererType {
    LATEST,
    LEGACY
}
