package unnamed

import java.util.TreeMap

/** A protobuf message: field number to value (an Int, a String or a nested ProtoMessage). */
class ProtoMessage(fields: Map<Int, Any>) {
    @JvmField
    val fields: Map<Int, Any> = TreeMap(fields)

    fun getSerializedSize(schema: Schema): Int = schema.getSerializedSize(this)
}
