package unnamed;

// Hands the answer to a request sent under a given name back; the work is in
// DefaultRequestCallback.
public final class NamedRequestCallback extends DefaultRequestCallback {
    public NamedRequestCallback(RequestDispatcher dispatcher, int kind) {
        super(dispatcher, kind);
    }
}
