/*
 * A singleton pill shape. Its serializer writes no fields and always decodes to this same object.
 */
package unnamed

object PillShape : ShapeValue() {
    fun serializer(): KSerializer = ObjectCodec("com.revenuecat.purchases.paywalls.components.properties.Shape.Pill", this, emptyArray())
}
