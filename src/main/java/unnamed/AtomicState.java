package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A state value changed by compare-and-set. Callers pass NullMarker.VALUE where they mean null;
 * getValue gives null back for it.
 */
public final class AtomicState {
    private final AtomicReference<Object> state;

    public AtomicState(Object initial) {
        state = new AtomicReference<>(initial == null ? NullMarker.VALUE : initial);
    }

    public Object getValue() {
        Object value = state.get();
        return value == NullMarker.VALUE ? null : value;
    }

    /** Sets next when the current value equals expected. */
    public boolean compareAndSet(Object expected, Object next) {
        while (true) {
            Object current = state.get();
            if (!Objects.equals(current, expected)) {
                return false;
            }
            if (state.compareAndSet(current, next)) {
                return true;
            }
        }
    }
}
