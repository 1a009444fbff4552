package unnamed

// The coroutine scope under another name.
typealias Scope = ScopeHandle
