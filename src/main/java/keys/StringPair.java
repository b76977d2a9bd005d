/*
 * Value-style key of two strings compared by content, where the only constructor sets the first
 * and leaves the second null.
 */
package keys;

public final class StringPair {

    public final String first;
    public final String second;

    public StringPair(final String str) {
        this.first = str;
        this.second = null;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StringPair)) {
            return false;
        }
        final StringPair arg = (StringPair) obj;
        // A null second matches only another null second.
        return first.equals(arg.first) && ((second == null) ? (arg.second == null) : second.equals(arg.second));
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes so pairs that are equal under equals hash equally; a null second
        // contributes 0.
        return (first.hashCode() ^ 0x1036673) * 1000003 ^ ((second != null) ? second.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // A missing second prints as null, e.g. "a, null".
        return first + ", " + second;
    }
}
