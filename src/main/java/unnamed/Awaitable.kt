/*
 * Another name for CoroutineJob.
 */
package unnamed

typealias Awaitable = CoroutineJob
