package unnamed;

import java.util.List;

/** What came with a billing outcome: the purchases it reported. */
public final class BillingExtras {
    public final List<Object> purchases;

    public BillingExtras(List<Object> purchases) {
        this.purchases = purchases;
    }
}
