package unnamed

/** One offering: its id, description, metadata and the product ids it offers. */
class OfferingData(
    val identifier: String,
    val serverDescription: String,
    val metadata: Map<String, Any?>,
    val availablePackages: List<String>,
)
