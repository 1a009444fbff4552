/*
 * Pending is another name for CoroutineJob; both mean the same type.
 */
package unnamed

typealias Pending = CoroutineJob
