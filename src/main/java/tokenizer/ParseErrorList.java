package tokenizer;

import java.util.ArrayList;

/**
 * The parse errors the tokenizer met, as messages with their input position.
 */
public final class ParseErrorList extends ArrayList<String> {

    public ParseErrorList() {
        super(0);
    }
}
