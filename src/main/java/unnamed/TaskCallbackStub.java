package unnamed;

// Callback binder for a remote service; the work is in ResultCallbackStub.
public final class TaskCallbackStub extends ResultCallbackStub {
    public TaskCallbackStub(int kind, CompletionSource source) {
        super(kind, source);
    }
}
