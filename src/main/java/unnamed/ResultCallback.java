package unnamed;

import kotlin.jvm.functions.Function1;

public interface ResultCallback extends Function1 {
    /**
     * Receives one result object. Its type is left to the implementer.
     */
    void onResult(Object obj);

    // Callers invoke it as a function; the result goes to onResult.
    @Override
    default Object invoke(Object obj) {
        onResult(obj);
        return kotlin.Unit.INSTANCE;
    }
}
