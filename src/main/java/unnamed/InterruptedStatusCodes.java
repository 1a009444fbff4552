package unnamed;

import java.util.Set;

// Status codes after which a credential request counts as interrupted and may be retried:
// network error (7) and internal error (8).
public final class InterruptedStatusCodes {
    public static final Set<Integer> codes = Set.of(7, 8);

    private InterruptedStatusCodes() {
    }
}
