package unnamed

/** Kinds of attribute, each with its wire name. */
enum class AttributeKind(private val wireName: String) {
    IP("ip_address"),
    ;

    fun value(): String = wireName
}
