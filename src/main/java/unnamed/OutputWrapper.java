package unnamed;

/** An output handed to whoever waits for it. */
public final class OutputWrapper {
    public final SurfaceOutput output;

    public OutputWrapper(SurfaceOutput output) {
        this.output = output;
    }
}
