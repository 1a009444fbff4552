/*
 * Lets callers reach ResultChecks' failure checks under a second name.
 */
package unnamed

typealias ResultUtils = ResultChecks
