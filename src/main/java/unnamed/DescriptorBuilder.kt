package unnamed

/** Collects the element names of a class descriptor, in index order. */
class DescriptorBuilder(@JvmField val serialName: String) {
    @JvmField
    val elements: MutableList<String> = ArrayList()

    companion object {
        /**
         * Adds an element at the next index. [defaultsMask] is the caller's mask of parameters left
         * at their defaults (12: no annotations, not optional).
         */
        @JvmStatic
        fun addElement(builder: DescriptorBuilder, name: String, descriptor: SerialDescriptor, defaultsMask: Int) {
            require(name !in builder.elements) { "Element with name '$name' is already registered in ${builder.serialName}" }
            builder.elements.add(name)
        }
    }
}
