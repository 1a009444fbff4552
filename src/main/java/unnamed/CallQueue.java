package unnamed;

import java.util.ArrayDeque;

/** The calls waiting under one key, oldest first; size is kept in step with the deque. */
public final class CallQueue {
    private final ArrayDeque<PendingCall> calls = new ArrayDeque<>();
    public int size;

    public void addLast(PendingCall call) {
        calls.addLast(call);
        size = calls.size();
    }

    public PendingCall removeFirst() {
        PendingCall call = calls.removeFirst();
        size = calls.size();
        return call;
    }

    public PendingCall first() {
        return calls.peekFirst();
    }
}
