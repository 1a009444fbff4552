/*
 * Singleton whose serializer pairs this instance with a fixed serial name and an empty array.
 */
package unnamed

object ConcaveMaskShape {
    fun serializer(): KSerializer = NamedValueSerializer("com.revenuecat.purchases.paywalls.components.properties.MaskShape.Concave", this, emptyArray())
}
