package unnamed;

// A future whose completer is attached once, through CompositeHolder.chainFuture.
public final class ChainedFuture {
    public FutureCompleter completer;
    public final FutureResult future;

    public ChainedFuture() {
        CompositeHolder resolver = new CompositeHolder(this);
        future = FutureAdapter.getFuture(resolver::chainFuture);
    }
}
