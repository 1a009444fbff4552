package unnamed;

// Receives a purchase transaction.
public interface TransactionHandler {
    void handle(Transaction transaction);
}
