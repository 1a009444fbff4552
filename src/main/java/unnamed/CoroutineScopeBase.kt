/*
 * ScopeHandle under another name; both refer to one type.
 */
package unnamed

typealias CoroutineScopeBase = ScopeHandle
