package unnamed;

// A curve point in extended coordinates: x, y, z plus t = x*y/z, each in 10-limb form.
public final class PointState {
    public final Coordinates coords;
    public final long[] t;

    public PointState(Coordinates coords, long[] t) {
        this.coords = coords;
        this.t = t;
    }
}
