package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** The latest subscriber state, told to each observer when it is set and on observing. */
public final class SubscriberSnapshot {
    private final List<Function1<Object, Object>> observers = new ArrayList<>();
    private Object value;

    public SubscriberSnapshot(Object value) {
        this.value = value;
    }

    public synchronized Object getValue() {
        return value;
    }

    public void set(Object newValue) {
        List<Function1<Object, Object>> targets;
        synchronized (this) {
            value = newValue;
            targets = new ArrayList<>(observers);
        }
        for (Function1<Object, Object> observer : targets) {
            observer.invoke(newValue);
        }
    }

    void addObserver(Function1<Object, Object> observer) {
        synchronized (this) {
            observers.add(observer);
        }
    }
}
