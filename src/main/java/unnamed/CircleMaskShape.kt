/*
 * Serializes this singleton under a fixed serial name, with no elements.
 */
package unnamed

object CircleMaskShape {
    fun serializer(): KSerializer = NamedValueSerializer("com.revenuecat.purchases.paywalls.components.properties.MaskShape.Circle", this, emptyArray())
}
