/*
 * Converts java.net.URL to and from its string form under a primitive STRING descriptor named URL.
 */
package unnamed;

import java.net.URL;

public final class UrlSerializer implements KSerializer {
    public static final UrlSerializer INSTANCE = new UrlSerializer();
    public static final PrimitiveDescriptor descriptor = PrimitiveDescriptors.create("URL", PrimitiveKind.STRING);

    /**
     * A MalformedURLException from bad text leaves unwrapped through rethrowUnchecked.
     */
    @Override
    public final Object deserialize(Decoder decoder) {
        try {
            decoder.getClass();
            return new URL(decoder.decodeString());
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Writes URL.toString(), so deserializing rebuilds the URL from that exact text; a non-URL
     * value fails the cast.
     */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        URL link = (URL) value;
        link.getClass();
        String text = link.toString();
        text.getClass();
        encoder.encodeString(text);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Throws the given throwable as it is; the erased cast avoids a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
