package unnamed

object SerializerFactories {
    /** Builds the object serializer of [SerializerHolder]. */
    @JvmField
    val INITIALIZER: Function0<Any?> = { ObjectCodec("SerializerHolder", SerializerHolder.INSTANCE, emptyArray()) }
}
