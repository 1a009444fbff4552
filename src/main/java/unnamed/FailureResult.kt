package unnamed

// The boxed result handed to an authorization callback: the same box as ResultWrapper.
typealias FailureResult = ResultWrapper
