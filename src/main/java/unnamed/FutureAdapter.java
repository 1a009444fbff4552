package unnamed;

public final class FutureAdapter {
    private FutureAdapter() {
    }

    // Makes a future whose completer goes to resolver; a failure inside resolver fails the future.
    public static FutureResult getFuture(FutureResolver resolver) {
        FutureResult future = new FutureResult();
        try {
            future.tag = resolver.onRequest(new FutureCompleter(future));
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }
}
