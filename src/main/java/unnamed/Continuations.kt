/*
 * Alias of ContinuationUtils, so its helpers can be reached under this name too.
 */
package unnamed

typealias Continuations = ContinuationUtils
