package unnamed;

// Receives the identity once the identity manager has it.
public interface IdentityConsumer {
    void handle(Object identity);
}
