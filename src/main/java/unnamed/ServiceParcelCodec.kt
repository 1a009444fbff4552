/*
 * ServiceParcelCodec is another name for ParcelCodec, the same type under a second name.
 */
package unnamed

typealias ServiceParcelCodec = ParcelCodec
