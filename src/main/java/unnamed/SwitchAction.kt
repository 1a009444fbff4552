package unnamed

/** Supplies the object bound under [kind]: the [target] it was made for. */
class SwitchAction(@JvmField val kind: Int, @JvmField val target: Any?) : Function0<Any?> {
    override fun invoke(): Any? = target
}
