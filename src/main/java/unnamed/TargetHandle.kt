package unnamed

/** The handle a child target is reached through. */
interface TargetHandle
