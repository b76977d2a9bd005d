package app.events;

/**
 * Holds one string as an event payload.
 */
public final class TextHolderThree {

    public final String text;

    public TextHolderThree(String str) {
        this.text = str;
    }
}
