package unnamed

// The widget preference store: values change only through updateData.
interface PrefStore {
    /** Hands the stored values to [transform] and stores the map it returns, which is also returned. */
    fun updateData(transform: Function2<Any?, Any?, Any?>, continuation: Any?): Any?
}
