/*
 * A MappedStrategy that pairs a base strategy with a transform; DEFAULT joins StrategyBase.DEFAULT
 * with TransformFunctions.DEFAULT_TRANSFORM.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DefaultTransformation extends MappedStrategy {
    public static final DefaultTransformation DEFAULT = new DefaultTransformation(StrategyBase.DEFAULT, TransformFunctions.DEFAULT_TRANSFORM);

    public DefaultTransformation(StrategyBase strategy, Function1 transform) {
        super(strategy, transform);
    }
}
