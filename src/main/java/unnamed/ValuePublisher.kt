package unnamed

/** Publishes values to those collecting [sink]. */
class ValuePublisher(@JvmField val sink: MutableDataFlow)
