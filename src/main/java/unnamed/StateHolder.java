package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

// A lifecycle state changed atomically, plus whether the holder is enabled and the source whose
// current value it follows.
public class StateHolder {
    public static final AtomicReferenceFieldUpdater<StateHolder, Object> STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "state");

    public volatile Object state;
    public boolean enabled;
    public Source source;

    public StateHolder(Object initialState) {
        this.state = initialState;
    }

    public boolean compareAndSet(Object expected, Object next) {
        return STATE_UPDATER.compareAndSet(this, expected, next);
    }

    public interface Source {
        Object current();
    }
}
