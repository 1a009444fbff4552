/*
 * Returns the shared ProductSerializer instance as a SerialCodec on every call.
 */
package unnamed;

public final class ProductSerializerHolder {
    public final SerialCodec serializer() {
        return ProductSerializer.INSTANCE;
    }
}
