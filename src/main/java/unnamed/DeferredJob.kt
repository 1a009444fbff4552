/*
 * Names CoroutineJob as DeferredJob too; it and DeferredImpl are the same type.
 */
package unnamed

typealias DeferredJob = CoroutineJob
