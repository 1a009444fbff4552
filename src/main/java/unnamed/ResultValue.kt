package unnamed

/** A result handed on to a result listener. */
interface ResultValue
