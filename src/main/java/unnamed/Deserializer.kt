/*
 * Gives the serializer type a second name for code that reads values.
 */
package unnamed

typealias Deserializer = KSerializer
