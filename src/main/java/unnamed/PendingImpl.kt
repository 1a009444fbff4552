/*
 * PendingImpl is another name for CoroutineJob, so the two names can be used interchangeably.
 */
package unnamed

typealias PendingImpl = CoroutineJob
