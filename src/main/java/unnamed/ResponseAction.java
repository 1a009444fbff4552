package unnamed;

/** Posts a request's billing response to its callback when run. */
public final class ResponseAction implements Runnable {
    public final PendingCallback callback;
    public final BillingResponse response;
    public final int kind;

    public ResponseAction(PendingCallback callback, BillingResponse response, int kind) {
        this.callback = callback;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.post(response);
    }
}
