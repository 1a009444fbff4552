/*
 * Models a granted reward as one of four sealed cases; the two objects override toString to print
 * just their names.
 */
package unnamed

/** A reward granted for a verified transaction. */
sealed class Reward {
    data class Entitlement(val productId: String, val entitlementId: String) : Reward()

    data class Item(val id: String, val value: Int) : Reward()

    object None : Reward() {
        override fun toString(): String = "None"
    }

    object Unsupported : Reward() {
        override fun toString(): String = "Unsupported"
    }
}
