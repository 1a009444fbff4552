/*
 * Flattens an offering into a map under its four field names, in insertion order.
 */
package unnamed

object OfferingMapper {
    fun toMap(offering: OfferingData): Map<String, Any?> = linkedMapOf(
        "identifier" to offering.identifier,
        "serverDescription" to offering.serverDescription,
        "metadata" to offering.metadata,
        "availablePackages" to offering.availablePackages,
    )
}
