package unnamed

// Key of the one WidgetState in WidgetStateCache; every instance is the same key.
class WidgetStateKey {
    override fun equals(other: Any?): Boolean = other is WidgetStateKey

    override fun hashCode(): Int = WidgetStateKey::class.java.hashCode()
}
