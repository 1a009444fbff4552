package unnamed

/** A serializable class carrying one value of its type argument under "value". */
data class GenericSerializableClass(@JvmField val value: Any?) {
    companion object {
        fun serializer(typeSerial0: KSerializer): KSerializer =
            SingleFieldSerializer("GenericSerializableClass", "value", typeSerial0, { GenericSerializableClass(it) }, { (it as GenericSerializableClass).value })
    }
}
