// Stand-in for Sentry's Baggage: key/value entries written only while mutable (f).
package io.sentry;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Baggage {
    public final Map<String, String> a = new LinkedHashMap<>();
    public Double c;
    public boolean f = true;

    public void d(String key, String value) {
        if (f) {
            a.put(key, value);
        }
    }
}
