/*
 * A TreeDecoder over one primitive node, passing the codec, node and discriminator straight
 * through.
 */
package unnamed

internal class PrimitiveNodeDecoder(codec: JsonCodec, node: PrimitiveNode, discriminator: String?) :
    TreeDecoder(codec, node, discriminator)
