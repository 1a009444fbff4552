package unnamed;

/** A progress state with its level; the subclasses say whether a new state may replace it. */
public class ProgressState {
    public final int level;

    public ProgressState(int level) {
        this.level = level;
    }
}
