/*
 * Exposes one KSerializer, built by SerializerFactories.INITIALIZER in PUBLICATION mode on the
 * first serializer() call and reused afterward.
 */
package unnamed;

import kotlin.Lazy;

public final class SerializerHolder implements SerializerProvider {
    public static final SerializerHolder INSTANCE = new SerializerHolder();
    public static final Lazy lazySerializer;

    public final KSerializer serializer() {
        return (KSerializer) lazySerializer.getValue();
    }

    static {
        lazySerializer = LazyFactory.create(LazyMode.PUBLICATION, SerializerFactories.INITIALIZER);
    }
}
