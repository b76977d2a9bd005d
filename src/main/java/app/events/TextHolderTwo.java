package app.events;

/**
 * Holds one string as an event payload.
 */
public final class TextHolderTwo {

    public final String text;

    public TextHolderTwo(String str) {
        this.text = str;
    }
}
