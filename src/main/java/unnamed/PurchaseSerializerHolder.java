/*
 * Returns the shared PurchaseSerializer instance as a SerialCodec on every call.
 */
package unnamed;

public final class PurchaseSerializerHolder {
    public final SerialCodec serializer() {
        return PurchaseSerializer.INSTANCE;
    }
}
