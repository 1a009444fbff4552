/*
 * Lazily splits a string into lines, treating \n, \r and \r\n as separators and leaving them out
 * of the returned strings. hasNext finds the next line and caches where it ends; next returns that
 * line and moves past its separator.
 */
package unnamed;

import java.util.Iterator;

public final class LineIterator implements Iterator, ReadOnlyMarker {
    /**
     * 0 means the next line is not yet located, 1 means it is located but not yet taken, and 2
     * means iteration is finished.
     */
    public int state;
    public int lineEnd;
    public int position;
    /**
     * Starts at 0 so that the first call scans. After a scan it holds the separator length, 1 or
     * 2, or -1 when the line ran to the end of the text, which makes the next hasNext report the
     * end.
     */
    public int separatorIndex;
    public final String text;

    public LineIterator(String text) {
        this.text = text;
    }

    @Override
    public final boolean hasNext() {
        int current = this.state;
        if (current != 0) {
            return current == 1;
        }
        int delimiter = this.separatorIndex;
        int noDelimiter = -1;
        if (delimiter >= 0) {
            String text = this.text;
            int length = text.length();
            for (int index = this.position; index < text.length(); index++) {
                char ch = text.charAt(index);
                if (ch == '\r' || ch == '\n') {
                    int delimiterLength = 1;
                    // For "a\r\nb" the scan stops at index 1 with a length of 2, so next returns
                    // "a" and resumes at index 3.
                    if (ch == '\r') {
                        int nextIndex = index + 1;
                        if (nextIndex < text.length() && text.charAt(nextIndex) == '\n') {
                            delimiterLength = 2;
                        }
                    }
                    this.state = 1;
                    this.separatorIndex = delimiterLength;
                    this.lineEnd = index;
                    return true;
                }
            }
            // Whatever remains is the last line, so empty text or a trailing separator still
            // yields one final empty string.
            this.state = 1;
            this.separatorIndex = noDelimiter;
            this.lineEnd = length;
            return true;
        }
        this.state = 2;
        return false;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.state = 0;
            int end = this.lineEnd;
            int start = this.position;
            this.position = this.separatorIndex + end;
            return this.text.subSequence(start, end).toString();
        }
        CollectionErrors.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
