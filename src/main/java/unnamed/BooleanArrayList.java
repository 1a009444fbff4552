/*
 * Stores booleans in an array whose first count slots are live; ensureCapacity grows the array
 * without touching count, and toArray copies only the live slots.
 */
package unnamed;

import java.util.Arrays;

public final class BooleanArrayList extends ListBase {
    public boolean boolArr[];
    public int count;

    @Override
    public final Object toArray() {
        return Arrays.copyOf(boolArr, count);
    }

    @Override
    public final void ensureCapacity(int capacity) {
        boolean arr[] = boolArr;
        if (arr.length < capacity) {
            // Grows to the larger of capacity and double the length: length 8 asking for 10 gives
            // 16, asking for 20 gives 20.
            int newLen = arr.length * 2;
            if (capacity < newLen) {
                capacity = newLen;
            }

            boolArr = Arrays.copyOf(arr, capacity);
        }
    }

    @Override
    public final int size() {
        return count;
    }
}
