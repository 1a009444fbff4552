package unnamed

/** The continuation type the store calls take; every compiled state machine is one. */
interface ResumeHandle : Resumable
