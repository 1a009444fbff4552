package unnamed;

/** The graph the use-case camera is currently bound to. */
public final class GraphBinding {
    public CameraGraph graph;
}
