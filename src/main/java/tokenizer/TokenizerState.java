/*
 * Each state's read looks at the next input and then appends to the pending tag, comment or
 * doctype, or emits text, before setting the next state. DATA splits text from markup. A '<' leads
 * through TAG_OPEN to the tag, comment or doctype states, and every path ends back in DATA, which
 * emits the end-of-input token once the reader is empty. Tags build their attributes one at a
 * time, and finishAttribute stores each one before the next starts.
 */
package tokenizer;

/**
 * The tokenizer's states. Each read consumes some input and moves the tokenizer on; at most one
 * token other than characters is emitted per read.
 */
public enum TokenizerState {
    DATA {
        @Override
        public void read(Tokenizer t, CharacterReader r) {
            // At end of input DATA emits the shared eofToken, and it does so on every read while
            // the reader stays empty.
            if (r.isEmpty()) {
                t.emit(t.eofToken);
                return;
            }
            char c = r.current();
            if (c == '<') {
                r.advance();
                t.state = TAG_OPEN;
            } else if (c == '&') {
                r.advance();
                t.emit(t.consumeCharacterReference());
            } else {
                // Text runs stop at '<' and '&', so each of those is handled on the next read.
                t.emit(r.consumeToAny('<', '&'));
            }
        }
    },
    TAG_OPEN {
        @Override
        public void read(Tokenizer t, CharacterReader r) {
            char c = r.current();
            if (c == '!') {
                r.advance();
                t.state = MARKUP_DECLARATION;
            } else if (c == '/') {
                r.advance();
                t.state = END_TAG_OPEN;
            } else if (c == '?') {
                // The '?' is not consumed, so "<?xml?>" becomes a comment holding "?xml?".
                t.commentPending.reset();
                t.state = BOGUS_COMMENT;
            } else if (!r.isEmpty() && Character.isLetter(c)) {
                // The letter is left in the reader for TAG_NAME to read as the first character of
                // the name.
                t.createTagPending(true);
                t.state = TAG_NAME;
            } else {
                // Anything else keeps '<' as text: "a < b" gives "a ", "<" and " b". At end of
                // input current() is EOF, which also lands here.
                t.emit('<');
                t.state = DATA;
            }
        }
    },
    END_TAG_OPEN {
        @Override
        public void read(Tokenizer t, CharacterReader r) {
            char c = r.current();
            if (r.isEmpty()) {
                t.error("Unexpected end of input in an end tag");
                t.emit("</");
                t.state = DATA;
            } else if (Character.isLetter(c)) {
                t.createTagPending(false);
                t.state = TAG_NAME;
            } else if (c == '>') {
                r.advance();
                t.state = DATA;
            } else {
                // Other characters, e.g. "</ x>", become a comment holding " x".
                t.commentPending.reset();
                t.state = BOGUS_COMMENT;
            }
        }
    },
    TAG_NAME {
        @Override
        public void read(Tokenizer t, CharacterReader r) {
            // Names are lower-cased, so <DIV> and <div> give the same tagName.
            t.tagPending.appendTagName(r.consumeToAny(' ', '\t', '\n', '\r', '\f', '/', '>').toLowerCase(java.util.Locale.ROOT));
            if (r.isEmpty()) {
                // The half-read tag is not emitted; DATA then emits end of input.
                t.error("Unexpected end of input in a tag name");
                t.state = DATA;
                return;
            }
            char c = r.consume();
            if (c == '/') {
                t.state = SELF_CLOSING_START_TAG;
            } else if (c == '>') {
                t.emitTagPending();
                t.state = DATA;
            } else {
                t.state = BEFORE_ATTRIBUTE_NAME;
            }
        }
    },
    BEFORE_ATTRIBUTE_NAME {
        @Override
        public void read(Tokenizer t, CharacterReader r) {
            if (r.isEmpty()) {
                t.error("Unexpected end of input in a tag");
                t.state = DATA;
                return;
            }
            char c = r.consume();
            // Whitespace is skipped one character per read, staying in this state.
            if (Character.isWhitespace(c)) {
                return;
            }
            if (c == '/') {
                t.state = SELF_CLOSING_START_TAG;
            } else if (c == '>') {
                t.emitTagPending();
                t.state = DATA;
            } else {
                // Stores any attribute still being read, such as a valueless one, before this
                // character starts the next name.
                t.tagPending.finishAttribute();
                t.tagPending.hasAttributeName = true;
                t.tagPending.attributeName.append(c);
                t.state = ATTRIBUTE_NAME;
            }
        }
    },
    ATTRIBUTE_NAME {
        @Override
        public void read(Tokenizer t, CharacterReader r) {
            // The name keeps its case here; finishAttribute lower-cases it when storing.
            t.tagPending.attributeName.append(r.consumeToAny(' ', '\t', '\n', '\r', '\f', '/', '=', '>'));
            if (r.isEmpty()) {
                t.error("Unexpected end of input in an attribute name");
                t.state = DATA;
                return;
            }
            char c = r.consume();
            if (c == '=') {
                t.state = BEFORE_ATTRIBUTE_VALUE;
            } else if (c == '/') {
                t.state = SELF_CLOSING_START_TAG;
            } else if (c == '>') {
                t.emitTagPending();
                t.state = DATA;
            } else {
                // Whitespace ends the name; a value may still follow after '='.
                t.state = AFTER_ATTRIBUTE_NAME;
            }
        }
    },
    AFTER_ATTRIBUTE_NAME {
        @Override
        public void read(Tokenizer t, CharacterReader r) {
            if (r.isEmpty()) {
                t.error("Unexpected end of input in a tag");
                t.state = DATA;
                return;
            }
            char c = r.consume();
            if (Character.isWhitespace(c)) {
                return;
            }
            if (c == '=') {
                t.state = BEFORE_ATTRIBUTE_VALUE;
            } else if (c == '/') {
                t.state = SELF_CLOSING_START_TAG;
            } else if (c == '>') {
                t.emitTagPending();
                t.state = DATA;
            } else {
                // A new name after whitespace means the previous attribute had no value: <input
                // disabled checked> stores disabled with an empty value before starting checked.
                t.tagPending.finishAttribute();
                t.tagPending.hasAttributeName = true;
                t.tagPending.attributeName.append(c);
                t.state = ATTRIBUTE_NAME;
            }
        }
    },
    BEFORE_ATTRIBUTE_VALUE {
        @Override
        public void read(Tokenizer t, CharacterReader r) {
            if (r.isEmpty()) {
                t.error("Unexpected end of input in a tag");
                t.state = DATA;
                return;
            }
            // current is used rather than consume, so the first character of an unquoted value is
            // still in the reader for ATTRIBUTE_VALUE_UNQUOTED.
            char c = r.current();
            if (Character.isWhitespace(c)) {
                r.advance();
            } else if (c == '"') {
                r.advance();
                t.state = ATTRIBUTE_VALUE_DOUBLE_QUOTED;
            } else if (c == '\'') {
                r.advance();
                t.state = ATTRIBUTE_VALUE_SINGLE_QUOTED;
            } else if (c == '>') {
                r.advance();
                // An '=' with no value, as in <a href=>, stores href with an empty value through
                // emitTagPending.
                t.emitTagPending();
                t.state = DATA;
            } else {
                t.state = ATTRIBUTE_VALUE_UNQUOTED;
            }
        }
    },
    ATTRIBUTE_VALUE_DOUBLE_QUOTED {
        @Override
        public void read(Tokenizer t, CharacterReader r) {
            readQuoted(t, r, '"');
        }
    },
    ATTRIBUTE_VALUE_SINGLE_QUOTED {
        @Override
        public void read(Tokenizer t, CharacterReader r) {
            readQuoted(t, r, '\'');
        }
    },
    ATTRIBUTE_VALUE_UNQUOTED {
        @Override
        public void read(Tokenizer t, CharacterReader r) {
            t.tagPending.attributeValue.append(r.consumeToAny(' ', '\t', '\n', '\r', '\f', '&', '>'));
            if (r.isEmpty()) {
                t.error("Unexpected end of input in an attribute value");
                t.state = DATA;
                return;
            }
            char c = r.consume();
            // The reference is decoded and the state stays here, so a=b&amp;c gives the value
            // "b&c".
            if (c == '&') {
                t.tagPending.attributeValue.append(t.consumeCharacterReference());
            } else if (c == '>') {
                t.emitTagPending();
                t.state = DATA;
            } else {
                // Whitespace ends the value and stores the attribute.
                t.tagPending.finishAttribute();
                t.state = BEFORE_ATTRIBUTE_NAME;
            }
        }
    },
    SELF_CLOSING_START_TAG {
        @Override
        public void read(Tokenizer t, CharacterReader r) {
            // Only "/>" marks the tag self-closing. Otherwise the '/' is dropped and the next
            // character is read as an attribute name.
            if (r.matchConsume(">")) {
                t.tagPending.selfClosing = true;
                t.emitTagPending();
                t.state = DATA;
            } else {
                t.state = BEFORE_ATTRIBUTE_NAME;
            }
        }
    },
    MARKUP_DECLARATION {
        @Override
        public void read(Tokenizer t, CharacterReader r) {
            // Cleared before any branch, since both comment states append to it.
            t.commentPending.reset();
            if (r.matchConsume("--")) {
                t.state = COMMENT;
            } else if (r.matchConsumeIgnoreCase("DOCTYPE")) {
                t.state = DOCTYPE;
            } else {
                // Anything else, e.g. "<![CDATA[x]]>", is read as a comment up to the first '>',
                // giving "[CDATA[x]]".
                t.state = BOGUS_COMMENT;
            }
        }
    },
    COMMENT {
        @Override
        public void read(Tokenizer t, CharacterReader r) {
            // Without a closing "-->" the rest of the input becomes the comment, and the match
            // below consumes nothing.
            t.commentPending.data.append(r.consumeTo("-->"));
            r.matchConsume("-->");
            t.emit(t.commentPending);
            t.state = DATA;
        }
    },
    BOGUS_COMMENT {
        @Override
        public void read(Tokenizer t, CharacterReader r) {
            t.commentPending.data.append(r.consumeToAny('>'));
            r.matchConsume(">");
            t.emit(t.commentPending);
            t.state = DATA;
        }
    },
    DOCTYPE {
        @Override
        public void read(Tokenizer t, CharacterReader r) {
            t.doctypePending.reset();
            // Everything up to '>' is trimmed and kept as the name, so "<!DOCTYPE html>" gives
            // "html".
            t.doctypePending.name.append(r.consumeToAny('>').trim());
            r.matchConsume(">");
            t.emit(t.doctypePending);
            t.state = DATA;
        }
    };

    public abstract void read(Tokenizer t, CharacterReader r);

    /**
     * Shared by both quoted states. The value runs to the matching quote, so it may contain '>' or
     * the other quote, and each '&' is decoded in place: title="a&lt;b" gives "a<b".
     */
    static void readQuoted(Tokenizer t, CharacterReader r, char quote) {
        t.tagPending.attributeValue.append(r.consumeToAny(quote, '&'));
        if (r.isEmpty()) {
            t.error("Unexpected end of input in an attribute value");
            t.state = DATA;
            return;
        }
        char c = r.consume();
        if (c == '&') {
            t.tagPending.attributeValue.append(t.consumeCharacterReference());
        } else {
            // The closing quote is consumed and the attribute is stored at once.
            t.tagPending.finishAttribute();
            t.state = BEFORE_ATTRIBUTE_NAME;
        }
    }
}
