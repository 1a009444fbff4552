package unnamed

import io.flutter.plugin.common.a

/**
 * Either a method call's reply ([result]) to answer later, or a finished value or failure
 * ([value]) to hand to a callback.
 */
class ResultWrapper private constructor(private val reply: a?, @JvmField val value: Any?) {
    constructor(result: a) : this(result, null)

    constructor(value: Any?) : this(null, value)

    val result: a
        get() = reply!!
}
