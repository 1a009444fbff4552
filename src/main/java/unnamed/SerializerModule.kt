package unnamed

/** Serializers registered for types resolved at run time, by class. */
interface SerializerModule
