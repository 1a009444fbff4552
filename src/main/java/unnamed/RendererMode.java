package unnamed;

// The map renderer asked for and reported back.
public enum RendererMode {
    LATEST,
    LEGACY
}
