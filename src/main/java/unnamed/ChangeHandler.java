package unnamed;

// Handles the changes a ChangeConfig describes.
public interface ChangeHandler {
}
