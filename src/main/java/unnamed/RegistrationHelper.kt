package unnamed

/** Field descriptors of encodable message types, recorded as the encoders load. */
object RegistrationHelper {
    /** One field of [owner], with its property (such as a [ProtoEncoder]). */
    data class FieldDescription(@JvmField val owner: Class<*>, @JvmField val property: Any)

    /** Descriptors built so far, by message type, in build order. */
    @JvmField
    val registered: MutableMap<Class<*>, MutableList<FieldDescription>> = LinkedHashMap()

    @JvmStatic
    fun describe(owner: Class<*>, property: Any): FieldDescription = FieldDescription(owner, property)

    @JvmStatic
    fun describeField(owner: Class<*>, property: Any): FieldDescription = describe(owner, property)

    @JvmStatic
    fun describeProtoField(owner: Class<*>, property: Any): FieldDescription = describe(owner, property)

    @JvmStatic
    fun build(description: FieldDescription): FieldDescription {
        synchronized(registered) {
            registered.getOrPut(description.owner) { ArrayList() }.add(description)
        }
        return description
    }

    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third
}
