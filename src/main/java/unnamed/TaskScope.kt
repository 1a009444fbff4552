/*
 * Lets code refer to ScopeHandle under the second name TaskScope.
 */
package unnamed

typealias TaskScope = ScopeHandle
