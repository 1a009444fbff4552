/*
 * Alias of Resumable; a value of either type fits both.
 */
package unnamed

typealias ContinuationHandle = Resumable
