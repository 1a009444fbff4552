package unnamed;

import kotlin.jvm.functions.Function1;

// Something requests can be sent to by name; the answer goes to the callback.
public interface RequestTarget {
    void request(String name, int flags, Function1<Object, kotlin.Unit> callback);
}
