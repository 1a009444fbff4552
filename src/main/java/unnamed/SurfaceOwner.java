package unnamed;

/** Whoever owns a surface manager: the scope its setup work runs in. */
public final class SurfaceOwner {
    public final ScopeHandle scope;

    public SurfaceOwner(ScopeHandle scope) {
        this.scope = scope;
    }
}
