/*
 * JsonCodec built from given settings and module, adding no behaviour of its own.
 */
package unnamed

internal class DefaultJsonCodec(configuration: JsonSettings, module: SerializerModule) : JsonCodec(configuration, module)
