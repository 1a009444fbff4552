/*
 * Singleton that serializes as a fixed serial name with no elements, as the concave shape does.
 */
package unnamed

object ConvexMaskShape {
    fun serializer(): KSerializer = NamedValueSerializer("com.revenuecat.purchases.paywalls.components.properties.MaskShape.Convex", this, emptyArray())
}
