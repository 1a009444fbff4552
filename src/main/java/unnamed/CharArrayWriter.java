package unnamed;

import java.util.Arrays;

/** Growable char buffer that JSON text is written into; buffer holds a char[]. */
public class CharArrayWriter {
    public Object buffer;
    public int size;

    public CharArrayWriter(int capacity) {
        this.buffer = new char[capacity];
    }

    // Makes room for additional chars after the first oldSize ones.
    public void ensureCapacity(int oldSize, int additional) {
        int needed = oldSize + additional;
        char[] array = (char[]) buffer;
        if (array.length <= needed) {
            buffer = Arrays.copyOf(array, Math.max(needed, oldSize * 2));
        }
    }

    public void append(String text) {
        int length = text.length();
        if (length == 0) {
            return;
        }
        ensureCapacity(size, length);
        text.getChars(0, length, (char[]) buffer, size);
        size += length;
    }

    @Override
    public String toString() {
        return new String((char[]) buffer, 0, size);
    }
}
