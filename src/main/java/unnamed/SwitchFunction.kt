package unnamed

/** A one-argument callback whose body [kind] picks: 23 stores the tile reply of a [TileRequest]. */
class SwitchFunction(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val request = target as TileRequest
        // A failed reply leaves no tile; the waiting thread is released either way.
        request.tile = if (result is ErrorResult) null else result
        request.latch.countDown()
    }
}
