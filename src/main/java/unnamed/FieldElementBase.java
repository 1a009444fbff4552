package unnamed;

// A point cached for repeated additions over GF(2^255 - 19): y+x, y-x and 2d*t in 10-limb form,
// with z taken as 1 unless a subclass keeps its own z.
public class FieldElementBase {
    public final long[] yPlusX;
    public final long[] yMinusX;
    public final long[] t2d;

    public FieldElementBase(long[] yPlusX, long[] yMinusX, long[] t2d) {
        this.yPlusX = yPlusX;
        this.yMinusX = yMinusX;
        this.t2d = t2d;
    }

    // result = operand * z; with z = 1 this is a copy.
    public void applyZ(long[] result, long[] operand) {
        System.arraycopy(operand, 0, result, 0, FieldOps.LIMBS);
    }
}
