/*
 * Returns the shared OfferSerializer instance as a SerialCodec on every call.
 */
package unnamed;

public final class OfferSerializerHolder {
    public final SerialCodec serializer() {
        return OfferSerializer.INSTANCE;
    }
}
