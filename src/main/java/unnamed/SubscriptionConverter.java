package unnamed;

import kotlin.jvm.functions.Function1;

public final class SubscriptionConverter {
    private SubscriptionConverter() {
    }

    /** Hands the snapshot's state to the callback. */
    public static void observe(SubscriberSnapshot snapshot, Function1<Object, Object> callback) {
        callback.invoke(snapshot.getValue());
    }
}
