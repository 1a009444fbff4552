package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Wraps the connection to the store's billing client: its connector, config query, state listener
 * and connection holder, plus the country code and connected flag learnt from them.
 */
public final class BillingClientWrapper {
    public static final WrapperCompanion Companion = new WrapperCompanion();

    public final ClientConnector connector;
    public final BillingDispatcher dispatcher;
    public final BillingStateListener stateListener;
    public final ConnectionHolder connectionHolder;
    public final Object key;
    public volatile String countryCode;
    public volatile boolean connected;

    public BillingClientWrapper(ClientConnector connector, BillingDispatcher dispatcher, BillingStateListener stateListener,
                                ConnectionHolder connectionHolder, Object key) {
        this.connector = connector;
        this.dispatcher = dispatcher;
        this.stateListener = stateListener;
        this.connectionHolder = connectionHolder;
        this.key = key;
    }

    public Object currentKey() {
        return key;
    }

    public static void updateConnected(BillingClientWrapper client, boolean connected) {
        client.connected = connected;
    }

    /** Runs the action on the main thread: at once when already on it, else posted there. */
    public void post(Runnable action) {
        Looper main = Looper.getMainLooper();
        if (main.getThread() == Thread.currentThread()) {
            action.run();
        } else {
            new Handler(main).post(action);
        }
    }
}
