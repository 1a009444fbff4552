/*
 * Another name for ContinuationImplBase.
 */
package unnamed

typealias BaseContinuation = ContinuationImplBase
