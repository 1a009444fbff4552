package unnamed;

import java.util.Map;

/** A billing diagnostics event: its name and its properties. */
public final class BillingEvent {
    public final String name;
    public final Map<String, Object> properties;

    public BillingEvent(String name, Map<String, Object> properties) {
        this.name = name;
        this.properties = properties;
    }
}
