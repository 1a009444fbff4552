package unnamed

/** The tab a tab-control button selects, written as {"tab_index": n}. */
data class TabSelection(@JvmField val tabIndex: Int) {
    companion object {
        private val codec = SingleFieldSerializer("TabSelection", "tab_index", IntPrimitive, { TabSelection(it as Int) }, { (it as TabSelection).tabIndex })

        fun serializer(): KSerializer = codec
    }
}
