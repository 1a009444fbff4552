package unnamed;

// A store purchase transaction handed to the purchase callbacks.
public class Transaction {
}
