/*
 * Lets code name the CoroutineJob class as DeferredImpl; both are one type.
 */
package unnamed

typealias DeferredImpl = CoroutineJob
