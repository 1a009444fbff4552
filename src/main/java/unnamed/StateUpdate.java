package unnamed;

// A state change handed to an update receiver.
public interface StateUpdate {
}
