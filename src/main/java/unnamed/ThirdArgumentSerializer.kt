/*
 * A serializer object that hands every KSerializer call on to ValueCodec by delegation.
 */
package unnamed

object ThirdArgumentSerializer : KSerializer by ValueCodec
