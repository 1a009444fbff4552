package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/**
 * Handed to a running queued call: invoking it once drops that call from its key's queue and starts
 * the next one. Later invocations of the same advancer do nothing.
 */
public final class QueueAdvancer implements Function0<Object> {
    public final AtomicBoolean used;
    public final CompositeHolder owner;
    public final String key;
    public final int kind;

    public QueueAdvancer(AtomicBoolean used, CompositeHolder owner, String key, int kind) {
        this.used = used;
        this.owner = owner;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (!used.compareAndSet(false, true)) {
            return UnitValue.INSTANCE;
        }
        LinkedHashMap queues = (LinkedHashMap) owner.delegate;
        PendingCall next;
        synchronized (queues) {
            CallQueue queue = (CallQueue) queues.get(key);
            if (queue == null) {
                return UnitValue.INSTANCE;
            }
            queue.removeFirst();
            next = queue.first();
            if (next == null) {
                queues.remove(key);
            }
        }
        if (next != null) {
            next.invoke(new QueueAdvancer(new AtomicBoolean(false), owner, key, kind));
        }
        return UnitValue.INSTANCE;
    }
}
