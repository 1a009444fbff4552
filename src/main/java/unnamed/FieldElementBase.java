package unnamed;

// A point cached for repeated additions over GF(2^255 - 19): y+x, y-x and 2d*t in 10-limb form;
// the subclass keeps its z.
public abstract class FieldElementBase {
    public final long[] yPlusX;
    public final long[] yMinusX;
    public final long[] t2d;

    public FieldElementBase(long[] yPlusX, long[] yMinusX, long[] t2d) {
        this.yPlusX = yPlusX;
        this.yMinusX = yMinusX;
        this.t2d = t2d;
    }

    // result = operand * z.
    public abstract void applyZ(long[] result, long[] operand);
}
