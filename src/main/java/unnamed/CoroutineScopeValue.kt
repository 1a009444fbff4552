/*
 * A second alias of ScopeHandle, interchangeable with it and with CoroutineScopeBase.
 */
package unnamed

typealias CoroutineScopeValue = ScopeHandle
