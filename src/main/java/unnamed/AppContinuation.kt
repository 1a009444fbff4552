/*
 * Another name for Resumable; both names denote the same type.
 */
package unnamed

typealias AppContinuation = Resumable
