package unnamed

/** The parent a child handle is attached to. */
interface ParentHandle
