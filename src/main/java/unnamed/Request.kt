package unnamed

/** The request message whose fields ConfigEncoder describes. */
class Request
