package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Set once when its owner closes. */
public final class CloseFlag {
    private final AtomicBoolean closed = new AtomicBoolean();

    public boolean isSet() {
        return closed.get();
    }

    /** Returns true only for the call that closed it. */
    public boolean set() {
        return closed.compareAndSet(false, true);
    }
}
