package unnamed;

import kotlin.jvm.functions.Function1;

public final class SubscriptionConverter {
    private SubscriptionConverter() {
    }

    /** Registers the callback on the snapshot and hands it the current value at once. */
    public static void observe(SubscriberSnapshot snapshot, Function1<Object, Object> callback) {
        snapshot.addObserver(callback);
        callback.invoke(snapshot.getValue());
    }
}
