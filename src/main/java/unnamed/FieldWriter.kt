package unnamed

/** Receives the fields of a message as a [Schema] writes them. */
interface FieldWriter
