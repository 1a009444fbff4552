package unnamed;

// A progress state that any new state replaces.
public class ReplaceableState extends ProgressState {
    public ReplaceableState(int level) {
        super(level);
    }
}
