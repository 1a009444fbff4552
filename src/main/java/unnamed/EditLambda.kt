package unnamed

// Kind 1: the store's edit. Runs the edit step on a mutable copy of the values and returns the copy.
class EditLambda(@JvmField val step: Any?, completion: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(prefs: Any?, continuation: Any?): Any? {
        val copy = HashMap(prefs as Map<String?, Any?>)
        (step as Function2<Any?, Any?, Any?>).invoke(copy, continuation)
        return copy
    }
}
