package unnamed;

import java.util.ArrayDeque;
import java.util.function.Consumer;

/** Newest frames first; the listener, when set, owns closing frames pushed out. */
public final class FrameBuffer {
    public final Object lock = new Object();
    public final ArrayDeque<Object> queue = new ArrayDeque<>();
    public Consumer<ImageFrame> listener;

    public Object removeOldest() {
        synchronized (lock) {
            return queue.pollLast();
        }
    }
}
