/*
 * Exposes a char array as a CharSequence. Reads, length and subranges come straight from the
 * array, while toString builds one full String copy on first use and returns that same String
 * afterwards.
 */
package unnamed;

public final class CharArraySequence implements CharSequence {

    public char[] chars;
    public String cachedString;

    @Override // java.lang.CharSequence
    public final char charAt(int i) {
        return this.chars[i];
    }

    @Override // java.lang.CharSequence
    public final int length() {
        return this.chars.length;
    }

    @Override // java.lang.CharSequence
    public final CharSequence subSequence(int start, int end) {
        // The length is end - start: subSequence(2, 5) copies 3 chars starting at index 2.
        return new String(this.chars, start, end - start);
    }

    @Override // java.lang.CharSequence
    public final String toString() {
        String cached = this.cachedString;
        // The cache is filled once and never reset, so toString keeps returning the text from its
        // first call even if chars is replaced or edited later.
        if (cached == null) {
            String created = new String(this.chars);
            this.cachedString = created;
            return created;
        }
        return cached;
    }
}
