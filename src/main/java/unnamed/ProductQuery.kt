package unnamed

/** The product ids one products request asks for. */
class ProductQuery(val ids: List<String>)
