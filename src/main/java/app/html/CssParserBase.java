/*
 * Splits an inline CSS declaration string into key/value pairs. Declarations holds the text and
 * hands out a DeclarationIterator, whose hasNext does all the scanning: it resumes at position,
 * fills the shared current property with the next declaration that has both parts non-empty, and
 * moves position past it. next only returns current. Each hasNext call therefore consumes one
 * declaration, so it must be paired with one next, and a returned CssProperty must be copied
 * before the following hasNext overwrites it.
 */
package app.html;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class CssParserBase {

    public static final class CssStyleParser extends CssParserBase {

        /**
         * Each iterator call starts a fresh scan of text from index 0.
         */
        public static final class Declarations implements Iterable<CssProperty> {
            public final String text;

            public Declarations(String text) {
                this.text = text;
            }

            @Override
            public Iterator<CssProperty> iterator() {
                return new DeclarationIterator();
            }

            public final class DeclarationIterator implements Iterator {
                public final int invocationLimit;
                public final CssProperty current = new CssProperty();
                public final StringBuilder buffer = new StringBuilder();

                public int position;
                @Override
                public boolean hasNext() {
                    // Clearing first means that when no declaration remains, current stays empty
                    // and hasNext returns false.
                    current.key = "";
                    current.value = "";
                    buffer.setLength(0);

                    {
                        String key = null;
                        String value = null;

                        // Set when whitespace follows key characters; the next non-whitespace
                        // character then discards them, so "font size:" yields the key "size".
                        boolean preservedWhitespace = false;

                        // the stored position only advances once a declaration is found
                        int index = position;

                        position:
                        for (; index < invocationLimit; index++) {
                            char ch = text.charAt(index);

                            // Key phase: characters up to ':' form the key. A ';' before any ':'
                            // drops the pending text, and a ':' with nothing buffered leaves key
                            // null, so scanning stays in this phase.
                            if (key == null) {
                                if (ch == ':') {
                                    if (buffer.length() > 0) {
                                        key = buffer.toString().trim();
                                    }
                                    buffer.setLength(0);

                                }else if (ch == ';') {
                                    buffer.setLength(0);

                                }else if (Character.isWhitespace(ch)) {
                                    if (buffer.length() > 0) {
                                        preservedWhitespace = true;
                                    }

                                }else {
                                    if (preservedWhitespace) {
                                        buffer.setLength(0);
                                        buffer.append(ch);

                                        preservedWhitespace = false;

                                    }else {
                                        buffer.append(ch);
                                    }
                                }

                            }else if (value == null) {
                                // Value phase: leading whitespace is skipped, inner whitespace is
                                // kept, and ';' ends the value.
                                if (Character.isWhitespace(ch)) {
                                    if (buffer.length() > 0) {
                                        buffer.append(ch);
                                    }

                                }else {
                                    if (ch == ';') {
                                        value = buffer.toString().trim();
                                        buffer.setLength(0);

                                        // Only a declaration with both parts non-empty is
                                        // returned; otherwise both reset and scanning continues in
                                        // the key phase, so "a:;b:c;" yields only b:c.
                                        if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {

                                            // Skips past the ';'. For "color: red; width:10px" the
                                            // first call stores color/red and leaves position at
                                            // 11.
                                            position = index + 1;
                                            current.key = key;
                                            current.value = value;
                                            break position;
                                        }else {
                                            key = null;
                                            value = null;
                                        }

                                    }else {
                                        buffer.append(ch);
                                    }
                                }
                            }
                        }

                        // The last declaration may lack a ';'. After a break the buffer was
                        // cleared, so this block fills current only when the loop reached the end
                        // with a key and pending value text, as with width/10px above. position
                        // then jumps to the limit, so the next call finds nothing.
                        if (key != null) {
                            if (buffer.length() > 0) {
                                value = buffer.toString().trim();

                                current.key = key;
                                current.value = value;
                                position = invocationLimit;
                            }
                        }
                    }

                    // True only when this call stored a declaration in current.
                    return !(TextUtils.isEmpty(current.key) || TextUtils.isEmpty(current.value));
                }

                @Override
                public Object next() {
                    // Throws when the preceding hasNext found nothing, and also before any hasNext
                    // call, since current starts with null fields.
                    if (TextUtils.isEmpty(current.key) || TextUtils.isEmpty(current.value)) {
                        throw new NoSuchElementException();
                    }

                    return current;
                }
                /**
                 * invocationLimit is captured once here; a null text makes this constructor throw
                 * NullPointerException.
                 */
                public DeclarationIterator() {
                    position = 0;
                    invocationLimit = text.length();
                }
            }

        }

        }

}
