/*
 * Resumable under another name; both spell the very same type.
 */
package unnamed

typealias ContinuationBase = Resumable
