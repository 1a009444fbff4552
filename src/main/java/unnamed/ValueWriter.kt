package unnamed

/** Where a [ValueVisitor] writes its value and reads it back from. */
interface ValueWriter
