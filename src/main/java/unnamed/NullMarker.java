package unnamed;

public final class NullMarker {
    /** Stands for null inside an AtomicState. */
    public static final Marker VALUE = new Marker("NULL");

    private NullMarker() {
    }
}
