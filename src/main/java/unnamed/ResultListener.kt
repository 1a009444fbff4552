package unnamed

/** Takes a result handed on to it. */
interface ResultListener {
    fun forward(pa: ResultValue)
}
