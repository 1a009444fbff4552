package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

// Turns an error into the map sent over the channel: its type as the code and its message.
public final class ErrorEncoder {
    public final Map<String, Object> fields;

    private ErrorEncoder(Map<String, Object> fields) {
        this.fields = fields;
    }

    public static ErrorEncoder encode(Throwable error, EncodeOptions options) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("code", error.getClass().getSimpleName());
        fields.put("message", error.getMessage());
        return new ErrorEncoder(fields);
    }
}
