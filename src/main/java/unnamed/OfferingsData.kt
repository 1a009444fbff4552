package unnamed

/** All offerings by id, and the current one if any. */
class OfferingsData(val all: Map<String, OfferingData>, val current: OfferingData?)
