/*
 * ParcelCodec under another name; the two are the same type.
 */
package unnamed

typealias CredentialParcelCodec = ParcelCodec
