package unnamed;

/** Owns an object whose creation moves PENDING, CREATING, CREATED. */
public interface StateOwner {
}
