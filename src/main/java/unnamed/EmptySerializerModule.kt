package unnamed

object EmptySerializerModule : SerializerModule {
    override fun getContextual(type: Class<*>): KSerializer? = null
}
