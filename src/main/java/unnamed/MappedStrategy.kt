package unnamed

/** A [strategy] whose values pass through [transform]. */
abstract class MappedStrategy(@JvmField val strategy: StrategyBase, @JvmField val transform: Function1<Any?, Any?>) : StrategyBase()
