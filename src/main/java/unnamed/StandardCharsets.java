/*
 * Exposes the JDK's UTF-8 charset through this package's own holder, which cannot be instantiated.
 */
package unnamed;

import java.nio.charset.Charset;

public final class StandardCharsets {
    public static final Charset UTF_8 = java.nio.charset.StandardCharsets.UTF_8;

    private StandardCharsets() {
    }
}
