package unnamed

/** One item of a result list: its name and value. */
class ResultItem(val name: String, val value: Any?)
