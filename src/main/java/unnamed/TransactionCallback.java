package unnamed;

// Receives a purchase transaction and whether the user cancelled.
public interface TransactionCallback {
    void invoke(Transaction transaction, boolean userCancelled);
}
