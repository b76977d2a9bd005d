/*
 * Holds one string in a final field set at construction.
 */
package app.events;

public final class TextHolder {

    public final String text;

    public TextHolder(String str) {
        this.text = str;
    }
}
