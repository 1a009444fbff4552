package unnamed;

// A progress state that only a state of a higher level replaces.
public class LeveledState extends ProgressState {
    public LeveledState(int level) {
        super(level);
    }
}
