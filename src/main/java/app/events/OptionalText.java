/*
 * Holds one string; the no-argument constructor leaves it null.
 */
package app.events;

public final class OptionalText {

    public final String text;

    public OptionalText(String str) {
        this.text = str;
    }

    public OptionalText() {
        this.text = null;
    }
}
