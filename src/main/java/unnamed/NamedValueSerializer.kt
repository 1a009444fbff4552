/*
 * Builds a descriptor from the given names and, for enums, maps each constant to its position in
 * values; the object form has no elements and always gives back its single instance.
 */
package unnamed

/**
 * Serializer of a fixed set of values: the constants of an enum, written by their serial names, or
 * a single object, written as an empty JSON object.
 */
open class NamedValueSerializer internal constructor(
    serialName: String,
    private val values: Array<out Any>,
    names: Array<String>,
    kind: DescriptorKind,
) : KSerializer {
    constructor(serialName: String, values: Array<out Enum<*>>) : this(serialName, values, Array(values.size) { values[it].name }, DescriptorKind.ENUM)

    constructor(serialName: String, objectInstance: Any, annotations: Array<out Annotation>) :
        this(serialName, arrayOf(objectInstance), emptyArray(), DescriptorKind.OBJECT)

    final override val descriptor: SerialDescriptor

    init {
        val builder = DescriptorBuilder(serialName)
        for (name in names) {
            // Each name becomes an element whose own descriptor is an empty object named
            // serialName.name, for example "Color.RED".
            val unit = BuiltSerialDescriptor("$serialName.$name", DescriptorKind.OBJECT, 0, emptyList(), DescriptorBuilder("$serialName.$name"))
            DescriptorBuilder.addElement(builder, name, unit, 12)
        }
        descriptor = BuiltSerialDescriptor(serialName, kind, names.size, emptyList(), builder)
    }

    override fun serialize(encoder: Encoder, value: Any?) {
        if (descriptor.kind == DescriptorKind.OBJECT) {
            encoder.beginStructure(descriptor).endStructure(descriptor)
            return
        }
        // Constants are matched by equality to their index: with values [A, B], B is written as 1;
        // null or a foreign value throws with the allowed list.
        val index = values.indexOf(value)
        if (index == -1) {
            throw ConfigDecodeException("$value is not a valid enum ${descriptor.serialName}, must be one of ${values.contentToString()}")
        }
        encoder.encodeEnum(descriptor, index)
    }

    override fun deserialize(decoder: Decoder): Any? {
        if (descriptor.kind == DescriptorKind.OBJECT) {
            val composite = decoder.beginStructure(descriptor)
            val index = composite.decodeElementIndex(descriptor)
            // An object input must have no fields; any element index means extra content and
            // fails.
            if (index != CompositeDecoder.DECODE_DONE) {
                throw ConfigDecodeException("Unexpected index $index")
            }
            composite.endStructure(descriptor)
            return values[0]
        }
        // The decoder gives the position directly, so values must keep the same order as names.
        return values[decoder.decodeEnum(descriptor)]
    }
}
