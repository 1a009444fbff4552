/*
 * A one-way ready latch: whenReady queues actions until markReady is called, after which actions
 * run directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Set once something is ready; the actions waiting for it then run. */
public final class ReadyFlag {
    public volatile boolean ready;
    private final List<Runnable> waiting = new ArrayList<>();

    public void whenReady(Runnable action) {
        synchronized (this) {
            if (!ready) {
                waiting.add(action);
                return;
            }
        }
        // Once ready, the action runs at once on the caller's thread instead of being queued.
        action.run();
    }

    public void markReady() {
        List<Runnable> actions;
        synchronized (this) {
            // The flag is set and the list drained under the same lock, so an action queued by a
            // racing whenReady cannot be missed. The drained actions run outside the lock on the
            // marking thread. A repeat call finds the list empty.
            ready = true;
            actions = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
    }
}
