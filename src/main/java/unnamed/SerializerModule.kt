package unnamed

/** The serializers module a codec is built with; the app registers no contextual serializers. */
interface SerializerModule
