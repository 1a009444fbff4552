package unnamed

// A key and its value, as given to MapBuilder.
typealias KeyValue = Pair<Any?, Any?>
