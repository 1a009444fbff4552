/*
 * Serializer is another name for KSerializer; both refer to the same type.
 */
package unnamed

typealias Serializer = KSerializer
