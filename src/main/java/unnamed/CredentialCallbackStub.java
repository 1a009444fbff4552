package unnamed;

// Callback binder for a remote service; the work is in ResultCallbackStub.
public final class CredentialCallbackStub extends ResultCallbackStub {
    public CredentialCallbackStub(int kind, CompletionSource source) {
        super(kind, source);
    }
}
