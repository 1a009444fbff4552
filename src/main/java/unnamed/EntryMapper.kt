package unnamed

object EntryMapper {
    // A received entry together with the source it came from; the other arguments are optional
    // overrides that the callers leave null.
    data class Mapped(val record: EntryRecord, val source: SourceRef)

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun map(record: EntryRecord, source: SourceRef, a: Any?, b: Any?, c: Any?, d: Any?): Mapped = Mapped(record, source)
}
