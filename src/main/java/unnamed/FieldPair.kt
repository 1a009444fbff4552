package unnamed

// A field name and its value, as given to MapBuilder.
typealias FieldPair = Pair<Any?, Any?>
