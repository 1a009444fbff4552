package unnamed;

/** QueuedAction taking the callback, the billing response, then the kind. */
public final class ResponseAction extends QueuedAction {
    public ResponseAction(PendingCallback callback, BillingResponse response, int kind) {
        super(kind, callback, response);
    }
}
