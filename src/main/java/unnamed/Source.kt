package unnamed

/** Where a value comes from. */
interface Source
