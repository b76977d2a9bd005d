/*
 * Token objects that the tokenizer fills and hands out. Each subclass fixes its type code through
 * the package-private constructor and clears its own buffers in reset, which returns the same
 * instance so a caller can reset and use it in one expression. Tag holds what start and end tags
 * share, including the attribute being read, which finishAttribute moves into the map.
 */
package tokenizer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A token of the HTML tokenizer. The type is a code: 1 doctype, 2 start tag, 3 end tag, 4 comment,
 * 5 characters, 6 end of input. Tokens are reused: reset clears one for its next use.
 */
public abstract class Token {
    public static final int DOCTYPE = 1;
    public static final int START_TAG = 2;
    public static final int END_TAG = 3;
    public static final int COMMENT = 4;
    public static final int CHARACTER = 5;
    public static final int EOF = 6;

    public final int type;

    /**
     * Package-private, so only types in this package can add token kinds.
     */
    Token(int type) {
        this.type = type;
    }

    /**
     * Clears this token's data and returns this same object, not a copy.
     */
    public abstract Token reset();

    public static final class Doctype extends Token {
        public final StringBuilder name = new StringBuilder();

        public Doctype() {
            super(DOCTYPE);
        }

        @Override
        public Token reset() {
            name.setLength(0);
            return this;
        }
    }

    public abstract static class Tag extends Token {
        /**
         * Null until the first name run arrives; appendTagName joins any further runs onto it.
         */
        public String tagName;
        public boolean selfClosing;
        /** Null until the first attribute; names are lower case, the first of a name wins. */
        public Map<String, String> attributes;
        public final StringBuilder attributeName = new StringBuilder();
        public final StringBuilder attributeValue = new StringBuilder();
        /**
         * Set when an attribute name starts; finishAttribute stores an attribute only while this
         * is true and the name is non-empty.
         */
        public boolean hasAttributeName;

        Tag(int type) {
            super(type);
        }

        public final void appendTagName(String name) {
            tagName = tagName == null ? name : tagName + name;
        }

        /** Stores the attribute being read, if any. */
        public final void finishAttribute() {
            if (hasAttributeName && attributeName.length() > 0) {
                if (attributes == null) {
                    attributes = new LinkedHashMap<>();
                }
                // Locale.ROOT keeps lower-casing independent of the device locale. HREF and href
                // map to the same key, so in <a href=x HREF=y> only href=x is kept.
                String name = attributeName.toString().toLowerCase(java.util.Locale.ROOT);
                if (!attributes.containsKey(name)) {
                    attributes.put(name, attributeValue.toString());
                }
            }
            // The buffers are cleared whether or not anything was stored, so the next attribute
            // starts empty.
            attributeName.setLength(0);
            attributeValue.setLength(0);
            hasAttributeName = false;
        }

        @Override
        public Token reset() {
            tagName = null;
            selfClosing = false;
            attributes = null;
            attributeName.setLength(0);
            attributeValue.setLength(0);
            hasAttributeName = false;
            return this;
        }
    }

    public static final class StartTag extends Tag {
        public StartTag() {
            super(START_TAG);
        }
    }

    public static final class EndTag extends Tag {
        public EndTag() {
            super(END_TAG);
        }
    }

    public static final class Comment extends Token {
        public final StringBuilder data = new StringBuilder();

        public Comment() {
            super(COMMENT);
        }

        @Override
        public Token reset() {
            data.setLength(0);
            return this;
        }
    }

    public static final class Characters extends Token {
        public String data;

        public Characters() {
            super(CHARACTER);
        }

        @Override
        public Token reset() {
            data = null;
            return this;
        }
    }

    public static final class EndOfInput extends Token {
        public EndOfInput() {
            super(EOF);
        }

        @Override
        public Token reset() {
            // End of input carries no data, so there is nothing to clear.
            return this;
        }
    }
}
