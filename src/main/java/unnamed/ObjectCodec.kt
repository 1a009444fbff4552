/*
 * Serializer for a single object, using NamedValueSerializer's object form.
 */
package unnamed

class ObjectCodec(serialName: String, objectInstance: Any, annotations: Array<out Annotation>) :
    NamedValueSerializer(serialName, objectInstance, annotations)
