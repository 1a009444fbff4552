package unnamed;

import kotlin.jvm.functions.Function0;

/** A call waiting in a per-key queue; it calls done when finished so the next one starts. */
public interface PendingCall {
    void invoke(Function0<Object> done);
}
