package tokenizer;

/**
 * Reads the HTML input one character or run at a time for the tokenizer.
 */
public final class CharacterReader {
    public static final char EOF = (char) -1;

    public final String input;
    public int pos;

    public CharacterReader(String input) {
        this.input = input;
    }

    public boolean isEmpty() {
        return pos >= input.length();
    }

    public char current() {
        return isEmpty() ? EOF : input.charAt(pos);
    }

    public char consume() {
        char c = current();
        pos++;
        return c;
    }

    public void advance() {
        pos++;
    }

    /** Consumes up to (not including) the first of the given characters, or to the end. */
    public String consumeToAny(char... chars) {
        int start = pos;
        scan:
        while (pos < input.length()) {
            char c = input.charAt(pos);
            for (char stop : chars) {
                if (c == stop) {
                    break scan;
                }
            }
            pos++;
        }
        return input.substring(start, pos);
    }

    /** Consumes up to (not including) the given sequence, or to the end. */
    public String consumeTo(String seq) {
        int at = input.indexOf(seq, pos);
        int start = pos;
        pos = at < 0 ? input.length() : at;
        return input.substring(start, pos);
    }

    /** Consumes a run of letters and digits. */
    public String consumeLetterOrDigitSequence() {
        int start = pos;
        while (pos < input.length() && Character.isLetterOrDigit(input.charAt(pos))) {
            pos++;
        }
        return input.substring(start, pos);
    }

    public boolean matchConsume(String seq) {
        if (input.startsWith(seq, pos)) {
            pos += seq.length();
            return true;
        }
        return false;
    }

    public boolean matchConsumeIgnoreCase(String seq) {
        if (input.regionMatches(true, pos, seq, 0, seq.length())) {
            pos += seq.length();
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return input.substring(Math.min(pos, input.length()));
    }
}
