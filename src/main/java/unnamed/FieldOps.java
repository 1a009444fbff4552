package unnamed;

/**
 * Arithmetic in GF(2^255 - 19) on numbers of 10 signed limbs. Limb i holds 26 bits when i is even
 * and 25 when odd, so limb i is weighted by 2^ceil(25.5 i).
 */
public final class FieldOps {
    public static final int LIMBS = 10;

    private FieldOps() {
    }

    public static void add(long[] out, long[] a, long[] b) {
        for (int i = 0; i < LIMBS; i++) {
            out[i] = a[i] + b[i];
        }
    }

    public static void subtract(long[] out, long[] a, long[] b) {
        for (int i = 0; i < LIMBS; i++) {
            out[i] = a[i] - b[i];
        }
    }

    // out = a * b, reduced so each limb fits its width again (out may be a or b).
    public static void multiply(long[] out, long[] a, long[] b) {
        long[] t = new long[19];
        for (int i = 0; i < LIMBS; i++) {
            for (int j = 0; j < LIMBS; j++) {
                // Two odd limbs each sit half a bit low, so their product counts twice.
                long p = a[i] * b[j];
                t[i + j] += ((i & 1) == 1 && (j & 1) == 1) ? 2 * p : p;
            }
        }
        // 2^255 = 19 (mod p): limb k >= 10 folds into limb k - 10 times 19.
        for (int k = 18; k >= LIMBS; k--) {
            t[k - LIMBS] += 19 * t[k];
            t[k] = 0;
        }
        reduceCoefficients(t);
        System.arraycopy(t, 0, out, 0, LIMBS);
    }

    // Carries each limb into the next; the carry out of limb 9 wraps to limb 0 times 19.
    private static void reduceCoefficients(long[] t) {
        t[LIMBS] = 0;
        for (int i = 0; i < LIMBS; i += 2) {
            long over = t[i] / (1 << 26);
            t[i] -= over << 26;
            t[i + 1] += over;
            over = t[i + 1] / (1 << 25);
            t[i + 1] -= over << 25;
            t[i + 2] += over;
        }
        t[0] += 19 * t[LIMBS];
        t[LIMBS] = 0;
        long over = t[0] / (1 << 26);
        t[0] -= over << 26;
        t[1] += over;
    }
}
