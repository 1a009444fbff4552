/*
 * Throws NoSuchElementException; its Nothing type lets callers skip returning a value.
 */
package unnamed

object CollectionErrors {
    @JvmStatic
    fun noSuchElement(): Nothing = throw NoSuchElementException()
}
