/*
 * Holds the shared state that the TokenizerState values read and change: the reader, the current
 * state, one reusable token of each kind and the text buffered since the last emit. Each tag kind
 * has a single instance, so an emitted tag must be read before createTagPending resets it for the
 * next one.
 */
package tokenizer;

/**
 * Splits HTML into tokens. A caller runs state.read until emitPending is set, then takes the
 * buffered characters (charsBuilder, or charsString when only one run was read) before the
 * pending tag, comment, doctype or end-of-input token.
 */
public final class Tokenizer {
    public final CharacterReader reader;
    public final ParseErrorList errors;
    public TokenizerState state = TokenizerState.DATA;

    public boolean emitPending;
    public Token pendingToken;
    public String charsString;
    public final StringBuilder charsBuilder = new StringBuilder(1024);

    public final Token.Characters charPending = new Token.Characters();
    public final Token.StartTag startPending = new Token.StartTag();
    public final Token.EndTag endPending = new Token.EndTag();
    public final Token.Comment commentPending = new Token.Comment();
    public final Token.Doctype doctypePending = new Token.Doctype();
    public final Token.EndOfInput eofToken = new Token.EndOfInput();
    public Token.Tag tagPending;

    public Tokenizer(CharacterReader reader, ParseErrorList errors) {
        this.reader = reader;
        this.errors = errors;
    }

    /**
     * If a token is emitted before the previous one was taken, an error is recorded and the new
     * token replaces the pending one.
     */
    public void emit(Token token) {
        if (emitPending) {
            error("There is an unread token pending");
        }
        pendingToken = token;
        emitPending = true;
    }

    /**
     * The first run is kept as it is; a later run first copies it into charsBuilder. For example,
     * emit("ab") then emit("c") leaves charsString "ab" and charsBuilder "abc".
     */
    public void emit(String chars) {
        if (charsString == null) {
            charsString = chars;
        } else {
            if (charsBuilder.length() == 0) {
                charsBuilder.append(charsString);
            }
            charsBuilder.append(chars);
        }
    }

    public void emit(char c) {
        emit(String.valueOf(c));
    }

    public Token.Tag createTagPending(boolean start) {
        tagPending = start ? (Token.Tag) startPending.reset() : (Token.Tag) endPending.reset();
        return tagPending;
    }

    public void emitTagPending() {
        tagPending.finishAttribute();
        emit(tagPending);
    }

    public void error(String message) {
        // Messages carry the reader position, e.g. "12: Unexpected end of input in a tag".
        errors.add(reader.pos + ": " + message);
    }

    /**
     * Reads a character reference after '&' (named amp, lt, gt, quot, apos, nbsp, or numeric) and
     * gives its text; anything else gives "&" and leaves the input as it was.
     */
    public String consumeCharacterReference() {
        // mark sits just after the '&', which the caller has already consumed.
        int mark = reader.pos;
        if (reader.matchConsume("#")) {
            boolean hex = reader.matchConsumeIgnoreCase("x");
            String digits = reader.consumeLetterOrDigitSequence();
            if (digits.length() > 0 && reader.matchConsume(";")) {
                try {
                    // For example "&#x41;" and "&#65;" both give 65, which is "A". Letters in a
                    // decimal run, or too many digits, throw and fall through to the plain "&".
                    int code = Integer.parseInt(digits, hex ? 16 : 10);
                    if (Character.isValidCodePoint(code)) {
                        return new String(Character.toChars(code));
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        } else {
            String name = reader.consumeLetterOrDigitSequence();
            if (reader.matchConsume(";")) {
                switch (name) {
                    case "amp": return "&";
                    case "lt": return "<";
                    case "gt": return ">";
                    case "quot": return "\"";
                    case "apos": return "'";
                    case "nbsp": return "\u00a0";
                    default: break;
                }
            }
        }
        // Rewinding lets the text after '&' be read again as ordinary input: "&copy;" gives "&",
        // and then "copy;" is read as text.
        reader.pos = mark;
        return "&";
    }
}
