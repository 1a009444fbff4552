/*
 * Computes a curve field constant once at class load, as limbs.
 */
package unnamed;

import java.math.BigInteger;

public final class FieldConstants {
    // 2d in 10-limb form, d = -121665 / 121666 being the Edwards curve constant mod 2^255 - 19.
    public static final long[] FACTOR;

    static {
        BigInteger p = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
        BigInteger d = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(p)).mod(p);
        // Doubles d and reduces mod p again before splitting, so FACTOR holds 2d.
        FACTOR = toLimbs(d.shiftLeft(1).mod(p));
    }

    private FieldConstants() {
    }

    private static long[] toLimbs(BigInteger v) {
        long[] limbs = new long[FieldOps.LIMBS];
        int shift = 0;
        for (int i = 0; i < FieldOps.LIMBS; i++) {
            // Even limbs take 26 bits and odd ones 25: limb 0 holds bits 0 to 25, limb 1 bits 26
            // to 50.
            int width = (i & 1) == 0 ? 26 : 25;
            limbs[i] = v.shiftRight(shift).longValue() & ((1L << width) - 1);
            shift += width;
        }
        return limbs;
    }
}
