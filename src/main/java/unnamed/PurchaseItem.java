package unnamed;

/** A camera held by the repository: its info and the release that ends its use. */
public interface PurchaseItem {
    BillingProduct info();

    FutureResult release();
}
