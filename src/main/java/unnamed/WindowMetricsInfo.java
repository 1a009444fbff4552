package unnamed;

/** A window's bounds together with its insets. */
public final class WindowMetricsInfo {
    public final BoundsHolder bounds;
    public final CompatInsets insets;

    public WindowMetricsInfo(BoundsHolder bounds, CompatInsets insets) {
        this.bounds = bounds;
        this.insets = insets;
    }
}
