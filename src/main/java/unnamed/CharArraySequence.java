package unnamed;

/**
 * toString caches its result, and replacing or changing chars does not reset that cache.
 */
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
    public final CharSequence subSequence(int i, int i2) {
        // The length is i2 - i; for example, subSequence(2, 5) copies 3 chars starting at index 2.
        return new String(this.chars, i, i2 - i);
    }

    @Override // java.lang.CharSequence
    public final String toString() {
        String str = this.cachedString;
        if (str == null) {
            String created = new String(this.chars);
            this.cachedString = created;
            return created;
        }
        return str;
    }
}
