package unnamed

// Edit step that sets one boolean in the preference map it is given.
class SetFlagLambda(@JvmField val key: PrefKey, @JvmField val flag: Boolean, completion: Any?) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(prefs: Any?, continuation: Any?): Any? {
        (prefs as MutableMap<String?, Any?>)[key.name] = flag
        return Unit
    }
}
