package unnamed

// Transforms a value for its effect only.
interface VoidTransform {
    fun applyAsVoid(value: Any?): Any?
}
