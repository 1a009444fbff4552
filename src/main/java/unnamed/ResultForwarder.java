package unnamed;

// Passes billing outcomes and subscriber snapshots on to a result sink.
public interface ResultForwarder {
    void dispatch(BillingOutcome outcome);

    void addCallback(SubscriberSnapshot snapshot);
}
