/*
 * Precomputes values from a point's coordinates into 10-limb long arrays. The sum y+x, the
 * difference y−x and t times FieldConstants.FACTOR go to the base class, and a copy of z is kept
 * for applyZ.
 */
package unnamed;

public final class FieldSquareOp extends FieldElementBase {
    public final long[] squared;

    public FieldSquareOp(PointState coords) {
        this(coords, new long[10], new long[10], new long[10], new long[10]);
    }

    private FieldSquareOp(PointState coords, long[] sum, long[] difference, long[] zCopy, long[] product) {
        super(sum, difference, product);
        squared = zCopy;
        Coordinates co = coords.coords;
        FieldOps.add(sum, (long[]) co.y, (long[]) co.x);
        FieldOps.subtract(difference, (long[]) co.y, (long[]) co.x);
        // Copied, so later writes to the point's z array leave squared unchanged.
        System.arraycopy((long[]) co.z, 0, squared, 0, 10);
        FieldOps.multiply(product, coords.t, FieldConstants.FACTOR);
    }

    /**
     * Writes operand times the stored z into result.
     */
    @Override
    public final void applyZ(long[] result, long[] operand) {
        FieldOps.multiply(result, operand, squared);
    }
}
