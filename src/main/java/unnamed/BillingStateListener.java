package unnamed;

/** Told when the billing connection under a key changes state; null means not connected. */
public interface BillingStateListener {
    void onStateChanged(Object key, Object state);
}
