package unnamed;

// A progress state that is kept once reached.
public class FinalState extends ProgressState {
    public FinalState(int level) {
        super(level);
    }
}
