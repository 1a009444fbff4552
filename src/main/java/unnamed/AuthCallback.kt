package unnamed

// Receives the boxed result of an authorization request.
typealias AuthCallback = (Any?) -> Unit
