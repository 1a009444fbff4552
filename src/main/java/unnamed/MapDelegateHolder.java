package unnamed;

// The created map view delegate, reached through its binder.
public final class MapDelegateHolder {
    public final MapBinderProxy binder;

    public MapDelegateHolder(MapBinderProxy binder) {
        this.binder = binder;
    }
}
