/*
 * Parses the backend's JSON reply with Android's JsonReader, returning the first
 * nextRequestWaitMillis value and closing the reader on every path.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

// Reads the backend's answer: {"nextRequestWaitMillis": N}, N as a number or a string.
public final class ResponseParser {
    public final long waitMillis;

    private ResponseParser(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    public static ResponseParser parse(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        try {
            json.beginObject();
            while (json.hasNext()) {
                // The first matching key ends the scan, so a later duplicate is never read; every
                // other key's value is skipped below.
                if (json.nextName().equals("nextRequestWaitMillis")) {
                    // A quoted value such as "3000" goes through Long.parseLong, which throws
                    // NumberFormatException on non-digits.
                    if (json.peek() == JsonToken.STRING) {
                        return new ResponseParser(Long.parseLong(json.nextString()));
                    }
                    return new ResponseParser(json.nextLong());
                }
                json.skipValue();
            }
            // Reached for an empty object or one without the key.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            json.close();
        }
    }
}
