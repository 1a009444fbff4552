package unnamed;

/** Marks an analyzer the analysis use case hands frames to through processFrame. */
public interface FrameAnalyzer {
}
