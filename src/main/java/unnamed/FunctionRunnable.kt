package unnamed

// Runs a function as a Runnable; kind 0 calls a Function0 and drops its value.
class FunctionRunnable(@JvmField val function: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (function as Function0<*>).invoke()
    }
}
