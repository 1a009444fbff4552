/*
 * Functional interface, so callers pass a lambda taking a nullable error.
 */
package unnamed

fun interface ErrorReceiver {
    fun receive(error: PurchaseError?)
}
