package unnamed

class DurationUnitCompanion {
    /** The enum serializer of [DurationUnit], built once and shared. */
    fun serializer(): KSerializer = DurationUnit.serializerDelegate().value as KSerializer
}
