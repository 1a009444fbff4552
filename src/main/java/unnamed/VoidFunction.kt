package unnamed

// A function run for its effect; its result is null.
fun interface VoidFunction {
    fun invoke(value: Any?): Any?
}
