package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the input-mask library's MaskedTextChangedListener (com.redmadrobot:input-mask-android,
 * not served here at any version tried). Only what the address form and the zip dialog call:
 * Companion.installOn and ValueListener. It formats what is typed into the field with the mask:
 * inside brackets 0 is a digit, 9 an optional digit, A a letter, a an optional letter, _ a letter or
 * digit, - an optional letter or digit; inside braces a fixed character that belongs to the value;
 * any other character is a literal of the format. Of the affine formats the one that takes the most
 * of the typed characters is used, the primary format on a tie.
 */
public class MaskedTextChangedListener implements TextWatcher {

    public static final Companion Companion = new Companion();

    /**
     * Told of every change: whether all mandatory slots are filled, the value without the format's
     * literals, and the text as shown.
     */
    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue);
    }

    public static final class Companion {
        private Companion() {
        }

        public MaskedTextChangedListener installOn(EditText editText, String primaryFormat,
                                                   List<String> affineFormats, ValueListener valueListener) {
            MaskedTextChangedListener listener = new MaskedTextChangedListener(primaryFormat, affineFormats, editText, valueListener);
            editText.addTextChangedListener(listener);
            return listener;
        }
    }

    private static final char LITERAL = 0, FIXED = 1;

    /** One position of a format: its kind (a slot character, LITERAL or FIXED) and its character. */
    private static final class Slot {
        final char kind;
        final char ch;

        Slot(char kind, char ch) {
            this.kind = kind;
            this.ch = ch;
        }

        boolean optional() {
            return kind == '9' || kind == 'a' || kind == '-';
        }

        boolean accepts(char c) {
            switch (kind) {
                case '0':
                case '9':
                    return Character.isDigit(c);
                case 'A':
                case 'a':
                    return Character.isLetter(c);
                case '_':
                case '-':
                    return Character.isLetterOrDigit(c);
                default:
                    return false;
            }
        }
    }

    /** The outcome of fitting a text to one format. */
    private static final class Result {
        final StringBuilder formatted = new StringBuilder();
        final StringBuilder extracted = new StringBuilder();
        int caret;
        int taken;
        int dropped;
        boolean filled;
    }

    private final List<Slot> primary;
    private final List<List<Slot>> affine = new ArrayList<>();
    private final EditText field;
    private final ValueListener valueListener;
    private boolean formatting;
    private boolean deleting;
    private int caretPosition;

    public MaskedTextChangedListener(String primaryFormat, List<String> affineFormats, EditText field, ValueListener valueListener) {
        this.primary = parse(primaryFormat);
        if (affineFormats != null) {
            for (String format : affineFormats) {
                affine.add(parse(format));
            }
        }
        this.field = field;
        this.valueListener = valueListener;
    }

    private static List<Slot> parse(String format) {
        List<Slot> slots = new ArrayList<>();
        char closing = 0;
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            if (closing == 0) {
                if (c == '[') {
                    closing = ']';
                } else if (c == '{') {
                    closing = '}';
                } else {
                    slots.add(new Slot(LITERAL, c));
                }
            } else if (c == closing) {
                closing = 0;
            } else if (closing == '}') {
                slots.add(new Slot(FIXED, c));
            } else if ("09Aa_-".indexOf(c) >= 0) {
                slots.add(new Slot(c, c));
            } else {
                slots.add(new Slot(LITERAL, c));
            }
        }
        return slots;
    }

    /**
     * Fits text to the slots. caret is the caret's place in text; the result's caret is its place in
     * the formatted text. Literals after the last typed character are added unless deleting.
     */
    private static Result apply(List<Slot> slots, CharSequence text, int caret, boolean autocomplete) {
        Result result = new Result();
        int in = 0;
        int slot = 0;
        result.caret = caret <= 0 ? 0 : -1;
        while (slot < slots.size()) {
            Slot s = slots.get(slot);
            if (s.kind == LITERAL || s.kind == FIXED) {
                if (in >= text.length() && !autocomplete) {
                    break;
                }
                result.formatted.append(s.ch);
                if (s.kind == FIXED) {
                    result.extracted.append(s.ch);
                }
                if (in < text.length() && text.charAt(in) == s.ch) {
                    in++;
                }
                slot++;
            } else if (in >= text.length()) {
                break;
            } else if (s.accepts(text.charAt(in))) {
                result.formatted.append(text.charAt(in));
                result.extracted.append(text.charAt(in));
                result.taken++;
                in++;
                slot++;
            } else if (s.optional()) {
                slot++;
                continue;
            } else {
                // a character that fits no slot here is left out
                result.dropped++;
                in++;
            }
            if (in == caret && result.caret < 0) {
                result.caret = result.formatted.length();
            }
        }
        result.dropped += text.length() - in;
        boolean filled = true;
        for (int i = slot; i < slots.size(); i++) {
            Slot s = slots.get(i);
            if (s.kind != LITERAL && s.kind != FIXED && !s.optional()) {
                filled = false;
            }
        }
        result.filled = filled;
        if (autocomplete || result.caret < 0) {
            result.caret = result.formatted.length();
        }
        return result;
    }

    private Result bestFit(CharSequence text, int caret, boolean autocomplete) {
        Result best = apply(primary, text, caret, autocomplete);
        for (List<Slot> slots : affine) {
            Result result = apply(slots, text, caret, autocomplete);
            if (result.taken - result.dropped > best.taken - best.dropped) {
                best = result;
            }
        }
        return best;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (formatting) {
            return;
        }
        deleting = before > 0 && count == 0;
        caretPosition = deleting ? start : start + count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        boolean autocomplete = !deleting && caretPosition >= s.length();
        Result result = bestFit(s.toString(), caretPosition, autocomplete);
        String formatted = result.formatted.toString();
        formatting = true;
        if (!formatted.contentEquals(s)) {
            s.replace(0, s.length(), formatted);
        }
        int caret = Math.min(result.caret, s.length());
        if (field != null && field.getText() == s) {
            field.setSelection(caret);
        }
        formatting = false;
        if (valueListener != null) {
            valueListener.onTextChanged(result.filled, result.extracted.toString(), s.toString());
        }
    }
}
