/*
 * A serializer object that forwards all its KSerializer members to IntPrimitive.
 */
package unnamed

object SecondArgumentSerializer : KSerializer by IntPrimitive
