package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class IntRanges {
    private IntRanges() {
    }

    /** The ints from start up to, not including, end. */
    public static List<Integer> range(int start, int end) {
        List<Integer> list = new ArrayList<>();
        for (int i = start; i < end; i++) {
            list.add(i);
        }
        return list;
    }
}
