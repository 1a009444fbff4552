package unnamed

object Formats {
    /** Appends [format] filled with the first [count] of [args] to [builder] and returns the whole text. */
    @JvmStatic
    fun appendFormat(args: Array<Any?>, count: Int, format: String, builder: StringBuilder): String =
        builder.append(String.format(format, *args.copyOf(count))).toString()

    @JvmStatic
    fun labeled(value: Any?, label: String): String = label + value
}
