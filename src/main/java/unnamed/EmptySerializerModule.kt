/*
 * A serializer module object with no members of its own.
 */
package unnamed

object EmptySerializerModule : SerializerModule
