package unnamed

/**
 * Puts the thread-bound values of a context's [Element]s on the current thread and takes them
 * back off: [update] returns the thread's earlier state, which [restore] reinstates.
 */
object ThreadContextSupport {
    /** A context element that sets some per-thread state while its coroutine runs. */
    interface Element : ExecutionContext.Element {
        /** Sets this element's state on the current thread and returns the earlier one. */
        fun updateThreadContext(context: ExecutionContext): Any?

        fun restoreThreadContext(context: ExecutionContext, oldState: Any?)
    }

    /** The state [update] returns for a context without thread-context elements. */
    @JvmField
    val NO_ELEMENTS = Any()

    private fun elementsOf(context: ExecutionContext): List<Element> = context.elements().filterIsInstance<Element>()

    @JvmStatic
    fun update(context: ExecutionContext, countOrElement: Any?): Any? {
        val elements = elementsOf(context)
        return when (elements.size) {
            0 -> NO_ELEMENTS
            1 -> elements[0].updateThreadContext(context)
            else -> Array(elements.size) { elements[it].updateThreadContext(context) }
        }
    }

    @JvmStatic
    fun restore(context: ExecutionContext, oldState: Any?) {
        if (oldState === NO_ELEMENTS) {
            return
        }
        val elements = elementsOf(context)
        if (oldState is Array<*> && elements.size > 1) {
            // Taken back in the reverse order of update.
            for (i in elements.indices.reversed()) {
                elements[i].restoreThreadContext(context, oldState[i])
            }
        } else {
            elements[0].restoreThreadContext(context, oldState)
        }
    }
}
