/*
 * A serializer object that hands every operation to StringCodec.
 */
package unnamed

object FirstArgumentSerializer : KSerializer by StringCodec
