package unnamed

/** Options for one open attempt. */
class OpenRequest
