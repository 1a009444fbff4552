package unnamed

/** Kind 27: once a surface setup ends, however it ends, the surfaces it counted are released. */
class IndexedCallback(@JvmField val kind: Int, @JvmField val target: Any?) : Function1<Any?, Any?> {
    override fun invoke(cause: Any?): Any? {
        SurfaceUseCounter.decrementAll(target as List<*>)
        return UnitValue.INSTANCE
    }
}
