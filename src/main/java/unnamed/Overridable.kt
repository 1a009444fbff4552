package unnamed

/** Properties that override a component's own, kept under "properties". */
data class Overridable(@JvmField val properties: Any?) {
    companion object {
        fun serializer(typeSerial0: KSerializer): KSerializer =
            SingleFieldSerializer("Overridable", "properties", typeSerial0, { Overridable(it) }, { (it as Overridable).properties })
    }
}
