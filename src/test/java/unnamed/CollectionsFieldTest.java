/*
 * Unit tests for a growable boolean array, views over a compact immutable map, a line iterator, a
 * char sequence that caches its string, and a field operation on ten-limb integers. The field test
 * compares results with BigInteger arithmetic modulo P after reducing both sides, so any limb form
 * of the same residue passes, while assertReduced separately bounds each limb.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Random;

import org.junit.Test;

public class CollectionsFieldTest {
    /**
     * P is 2^255 - 19; value() reduces every limb array modulo it before comparing.
     */
    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));

    @Test
    public void collections() {
        BooleanArrayList bools = new BooleanArrayList();
        bools.boolArr = new boolean[] {true, false, true, true, false, false, false, false};
        // Only the first three slots count, so toArray copies three values even though the backing
        // array holds eight.
        bools.count = 3;
        assertArrayEquals(new boolean[] {true, false, true}, (boolean[]) bools.toArray());
        assertEquals(3, bools.size());
        // Growth doubles when that is enough and uses the request when not: 8 grows to 16 for a
        // request of 10, but 16 grows to exactly 40 for 40 because 32 falls short; existing values
        // survive both steps.
        bools.ensureCapacity(10);
        assertEquals(16, bools.boolArr.length);
        bools.ensureCapacity(40);
        assertTrue(bools.boolArr.length == 40 && bools.boolArr[2]);

        // Keys and values alternate in the array, so entry 2 is built from slots 4 and 5.
        CompactImmutableMap map = new CompactImmutableMap(new Object[] {"a", 1, "b", 2, "c", 3}, 3);
        assertEquals(new SimpleImmutableEntry<>("c", 3), new ImmutableEntryList(map).get(2));

        CompactImmutableMap single = new CompactImmutableMap(new Object[] {"k", "v"}, 1);
        MapEntrySet set = new MapEntrySet(single, new Object[] {"k", "v"});
        assertEquals(1, set.size());
        assertTrue(set.contains(new SimpleImmutableEntry<>("k", "v")));
        // Containment needs the key and the value to match; a different or null value is not
        // contained.
        assertFalse(set.contains(new SimpleImmutableEntry<>("k", "w")) || set.contains(new SimpleImmutableEntry<>("k", null)));
        Iterator it = set.iterator();
        assertEquals(new SimpleImmutableEntry<>("k", "v"), it.next());
        assertFalse(it.hasNext());
        // The entry list behind the iterator is cached, so a second iterator reuses it.
        ImmutableListBase cached = set.cachedList;
        set.iterator();
        assertSame(cached, set.cachedList);

        // Line feed, carriage return plus line feed, and a lone carriage return each end a line,
        // so the two carriage returns in a row produce an empty line.
        assertEquals(List.of("a", "b", "c", "", "d"), lines("a\nb\r\nc\r\rd"));
        // A trailing terminator yields a final empty line.
        assertEquals(List.of("a", ""), lines("a\n"));

        CharArraySequence chars = new CharArraySequence();
        chars.chars = "hello world".toCharArray();
        assertEquals("w 11 llo", chars.charAt(6) + " " + chars.length() + " " + chars.subSequence(2, 5));
        // The first toString result is cached, so changing the array afterwards still returns the
        // same string.
        String text = chars.toString();
        chars.chars[0] = 'j';
        assertSame(text, chars.toString());
        assertEquals("hello world", text);
    }

    @Test
    public void entryIndexIsCheckedAgainstEntryCountAndNullsRejected() {
        // The array has room for two entries, but the map holds one.
        ImmutableEntryList entries = new ImmutableEntryList(new CompactImmutableMap(new Object[] {"a", 1, "b", 2}, 1));
        // Index 1 exceeds the single counted entry, so get throws even though the array has room
        // for it.
        try {
            entries.get(1);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            // A null value in the array makes get throw NullPointerException.
            new ImmutableEntryList(new CompactImmutableMap(new Object[] {"a", null}, 1)).get(0);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void lineIteratorRefusesRemoveAndEndsWithNoSuchElement() {
        // After the only line is read, next throws NoSuchElementException, and remove is never
        // supported.
        LineIterator it = new LineIterator("x");
        assertEquals("x", it.next());
        try {
            it.remove();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            it.next();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void fieldArithmetic() {
        // A fixed seed makes all twenty rounds repeat the same inputs.
        Random random = new Random(25519);
        for (int round = 0; round < 20; round++) {
            long[] x = randomLimbs(random);
            long[] y = randomLimbs(random);
            long[] z = randomLimbs(random);
            long[] t = randomLimbs(random);
            FieldSquareOp op = new FieldSquareOp(new PointState(new Coordinates(x, y, z), t));
            // d2 is -2 * 121665 / 121666, computed modulo P with a modular inverse.
            BigInteger d2 = BigInteger.valueOf(-2 * 121665).multiply(BigInteger.valueOf(121666).modInverse(P));
            assertEquals(value(y).add(value(x)).mod(P), value(op.yPlusX));
            assertEquals(value(y).subtract(value(x)).mod(P), value(op.yMinusX));
            assertEquals(value(t).multiply(d2).mod(P), value(op.t2d));
            assertReduced(op.t2d);

            // z is copied, so changing the point afterwards leaves the cached z as it was.
            BigInteger zValue = value(z);
            // Changing z after construction shows whether the operation kept its own copy.
            z[0] ^= 1;
            long[] operand = randomLimbs(random);
            long[] out = new long[10];
            // applyZ writes operand times the cached z into out, which is then checked for both
            // value and limb bounds.
            op.applyZ(out, operand);
            assertEquals(value(operand).multiply(zValue).mod(P), value(out));
            assertReduced(out);
        }
    }

    private static List<String> lines(String text) {
        List<String> out = new ArrayList<>();
        LineIterator it = new LineIterator(text);
        while (it.hasNext()) {
            out.add((String) it.next());
        }
        return out;
    }

    // Signed limbs of 26 bits at even and 25 bits at odd positions.
    private static long[] randomLimbs(Random random) {
        long[] limbs = new long[10];
        for (int i = 0; i < 10; i++) {
            int bits = (i & 1) == 0 ? 26 : 25;
            // Even limbs fall in [-2^25, 2^25 - 1] and odd limbs in [-2^24, 2^24 - 1].
            limbs[i] = random.nextInt(1 << bits) - (1L << (bits - 1));
        }
        return limbs;
    }

    private static BigInteger value(long[] limbs) {
        BigInteger v = BigInteger.ZERO;
        int shift = 0;
        for (int i = 0; i < 10; i++) {
            v = v.add(BigInteger.valueOf(limbs[i]).shiftLeft(shift));
            // Limb widths alternate 26 and 25 bits, so the shifts run 0, 26, 51, 77 and so on,
            // covering 255 bits over ten limbs.
            shift += (i & 1) == 0 ? 26 : 25;
        }
        // Reducing here lets limb arrays that differ but stand for the same residue compare equal.
        return v.mod(P);
    }

    private static void assertReduced(long[] limbs) {
        for (long limb : limbs) {
            // Each limb must stay within 2^26 in magnitude, the bound for a reduced result.
            assertTrue(Math.abs(limb) <= 1 << 26);
        }
    }
}
