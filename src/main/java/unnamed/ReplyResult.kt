package unnamed

// The outcome of a channel reply handed to its callback: a value, or an ErrorResult (ReplyFailure).
class ReplyResult(@JvmField val value: Any?)
