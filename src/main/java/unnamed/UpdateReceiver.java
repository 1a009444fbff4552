package unnamed;

// Takes the state updates delivered to it.
public interface UpdateReceiver {
    void deliver(StateUpdate update);
}
