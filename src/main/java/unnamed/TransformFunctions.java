/*
 * Holds one shared Function1 that returns each value it is given unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TransformFunctions {
    // Leaves the value as it is.
    public static final Function1 DEFAULT_TRANSFORM = new Function1() {
        @Override
        public Object invoke(Object value) {
            return value;
        }
    };

    private TransformFunctions() {
    }
}
