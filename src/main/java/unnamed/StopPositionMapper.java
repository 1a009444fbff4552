package unnamed;

import kotlin.jvm.functions.Function1;

/** Maps a stop index to its x on the road, the stops spread evenly from start to end. */
public final class StopPositionMapper implements Function1<Integer, Float> {
    public final int count;
    public final float start;
    public final float end;

    public StopPositionMapper(int count, float start, float end) {
        this.count = count;
        this.start = start;
        this.end = end;
    }

    @Override
    public Float invoke(Integer index) {
        if (count <= 1) {
            return start;
        }
        return start + (end - start) * index / (count - 1);
    }
}
