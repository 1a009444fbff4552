package unnamed

/** The outcome of an operation: a [Success] with its value, or a failure. */
abstract class Outcome
