package unnamed;

import kotlin.jvm.functions.Function1;

public interface ResultCallback extends Function1 {
    /**
     * Receives one result object. Its type is left to the implementer.
     */
    void onResult(Object result);

    // Callers invoke it as a function; the result goes to onResult.
    @Override
    default Object invoke(Object result) {
        onResult(result);
        return kotlin.Unit.INSTANCE;
    }
}
