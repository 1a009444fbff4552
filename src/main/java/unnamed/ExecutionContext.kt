package unnamed

/**
 * An immutable set of context elements (job, dispatcher, thread-context elements, markers), each
 * stored under its key.
 */
class ExecutionContext private constructor(private val elements: Map<Any, Element>) {
    interface Element {
        val key: Any
    }

    operator fun get(key: Any): Element? = elements[key]

    operator fun plus(element: Element): ExecutionContext {
        val map = LinkedHashMap(elements)
        map.remove(element.key)
        map[element.key] = element
        return ExecutionContext(map)
    }

    operator fun plus(other: ExecutionContext): ExecutionContext {
        var result = this
        for (element in other.elements.values) {
            result = result + element
        }
        return result
    }

    /** The elements in the order they were added. */
    fun elements(): Collection<Element> = elements.values

    companion object {
        @JvmField
        val EMPTY = ExecutionContext(emptyMap())

        @JvmStatic
        fun of(vararg elements: Element): ExecutionContext {
            var result = EMPTY
            for (element in elements) {
                result = result + element
            }
            return result
        }
    }
}
