package unnamed;

/** Sets a session's surfaces up once, and records the setup and stop results. */
public final class SurfaceManager {
    public final Object lock = new Object();
    public final SurfaceOwner owner;
    public Object setupResult;
    public Object stopResult;
    public Object pendingResult;

    public SurfaceManager(SurfaceOwner owner) {
        this.owner = owner;
    }
}
