package unnamed

object EnumSerializerFactory {
    /** Enum serializer writing each constant by the serial name at its position in [names]. */
    @JvmStatic
    fun createEnumSerializer(serialName: String, values: Array<out Enum<*>>, names: Array<String>, annotations: Array<Array<Annotation>?>): KSerializer =
        NamedValueSerializer(serialName, values, names, DescriptorKind.ENUM)
}
