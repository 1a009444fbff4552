package unnamed

// A failed channel reply is the runtime's failed result.
typealias ReplyFailure = ErrorResult
