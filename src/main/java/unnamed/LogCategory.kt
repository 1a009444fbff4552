/*
 * Lets ErrorCode be named LogCategory; both names mean one type.
 */
package unnamed

typealias LogCategory = ErrorCode
