package unnamed

/** An event in a session's life: started, updated or reset. */
interface SessionEvent
