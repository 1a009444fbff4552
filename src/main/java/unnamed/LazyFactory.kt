/*
 * Builds a Kotlin lazy value whose locking follows the given mode's LazyThreadSafetyMode.
 */
package unnamed

object LazyFactory {
    @JvmStatic
    fun create(mode: LazyMode, initializer: Function0<Any?>): Lazy<Any?> = lazy(mode.threadSafety, initializer)
}
