package unnamed

/** Something that can be switched into or out of its mode. */
fun interface ModeSwitcher {
    fun setMode(enabled: Boolean)
}
