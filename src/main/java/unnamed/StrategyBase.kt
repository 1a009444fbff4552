package unnamed

/** The base strategy that others build on. */
open class StrategyBase {
    companion object {
        @JvmField
        val DEFAULT = StrategyBase()
    }
}
